/*
 * Joins a multicast group and, on its own thread, appends each received datagram, decoded as
 * UTF-8, to a Swing text area. Calling close ends run by closing the socket.
 */
package messenger;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class DateClient extends Thread {
	
	private MulticastSocket socket;
	private JTextArea recepcao;
	
	public DateClient(String ip, Integer porta, JTextArea recepcao) throws Exception {
		this.recepcao = recepcao;
		socket = new MulticastSocket(porta);
		// Sets the network interface before joinGroup, since the join may use it.
		DateServer.interface_(socket);
		socket.joinGroup(InetAddress.getByName(ip));
	}
	
	/**
	*  Método que fecha o socket, terminando a thread que recebe as mensagens
	*/
	public void close(){
		socket.close();
	}
	
	public void run(){
		try{
			while(true){
				// A 65536-byte buffer holds any UDP payload whole.
				DatagramPacket pacote = new DatagramPacket(new byte[65536], 65536);
				socket.receive(pacote);
				String mensagem = new String(pacote.getData(), 0, pacote.getLength(), StandardCharsets.UTF_8);
				// Swing components must be changed on the event thread.
				SwingUtilities.invokeLater(() -> recepcao.append("\n" + mensagem));
			}
		}catch(Exception ex){
			// Close makes receive throw, so that exception is not printed.
			if(!socket.isClosed())
				ex.printStackTrace();
		}
	}
}
