// Stand-in for the NEWIM push server, which can't be had: it only accepts the client's TCP
// connection on 127.0.0.1 and prints when one starts and when it ends.
// Run: java stubs/NewimServer.java PORT
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class NewimServer {
	public static void main(String[] args) throws Exception {
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
		System.out.println("NEWIM stand-in listening on 127.0.0.1:" + args[0]);
		while (true) {
			final Socket client = server.accept();
			new Thread(() -> {
				System.out.println("connected " + client.getRemoteSocketAddress());
				try (InputStream in = client.getInputStream()) {
					while (in.read() != -1) {
					}
				} catch (Exception e) {
				}
				System.out.println("disconnected " + client.getRemoteSocketAddress());
			}).start();
		}
	}
}
