package messenger;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

public class DateServer extends Thread {
	
	private InetAddress grupo;
	private Integer porta;
	private MulticastSocket socket = new MulticastSocket();
	private LinkedBlockingQueue<String> mensagens = new LinkedBlockingQueue<String>();
	
	public DateServer(String ip, Integer porta) throws Exception {
		grupo = InetAddress.getByName(ip);
		this.porta = porta;
		interface_(socket);
	}
	
	/**
	*  Método que põe o socket na interface de rede do multicast, a da propriedade messenger.interface (por omissão a do sistema)
	*
	*@param socket socket do servidor ou do cliente
	*/
	static void interface_(MulticastSocket socket) throws Exception {
		String interface_ = System.getProperty("messenger.interface");
		if(interface_ != null)
			socket.setNetworkInterface(NetworkInterface.getByName(interface_));
	}
	
	/**
	*  Método que entrega à thread do servidor uma mensagem para enviar ao grupo
	*
	*@param mensagem texto a enviar
	*/
	public void send(String mensagem){
		mensagens.add(mensagem);
	}
	
	public void run(){
		while(true){
			try{
				byte[] dados = mensagens.take().getBytes(StandardCharsets.UTF_8);
				socket.send(new DatagramPacket(dados, dados.length, grupo, porta));
			}catch(Exception ex){   // a mensagem que falha perde-se, as seguintes são enviadas
				ex.printStackTrace();
			}
		}
	}
}
