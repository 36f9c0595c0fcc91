package messenger;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Chat window with a header row for nickname, group IP and port, a read-only transcript and an
 * input line.
 */
public class Messenger extends JFrame {
	
	private static final long serialVersionUID = 1L;													
	private DateServer server;													
	private DateClient client;                                                                              
	private JTextField nickname;
	private Integer porta = 8001; 
	private String ip = "230.1.1.2";
	JTextArea recepcao;
	
	/**
	*  Método que insere no contentor uma linha com os elementos do cabeçalho
	*
	*@param stack contentor onde será inserida a primeira linha de elementos
	*/
	public void insert_first_line(Container stack){
		nickname = new JTextField();
		nickname.setText("Anónimo");
		JTextField ip_ = new JTextField();
		ip_.setText(ip); 
		JTextField porta_ = new JTextField();
		porta_.setText(porta.toString());
		
		stack.add(new JLabel("Nickname"));
		stack.add(nickname);
		stack.add(new JLabel("Endereço IP multicast"));
		stack.add(ip_);
		stack.add(new JLabel("Porta multicast"));
		stack.add(porta_);
		
		ip_.addActionListener(
			new ActionListener(){                                                            
				public void actionPerformed(ActionEvent e){ 
					// ip is replaced before the rebuild, and the notice below is appended even
					// when creating the new server or client throws.
					ip = ip_.getText();
					try{
						server = new DateServer(ip, porta);	
						server.start();
						client.close();                                     // stop the replaced client
						client = new DateClient(ip, porta, recepcao);	    // create client
						client.start();                                     // thread for client receiving messages from server
					}catch(Exception ex){
						ex.printStackTrace();
					}	        	             	  
					recepcao.setText(recepcao.getText() +"\n"+"IP do grupo multicast alterada!");
				}   
			}
		);
		porta_.addActionListener(
			new ActionListener(){                                                            
				public void actionPerformed(ActionEvent e){ 
					// parseInt runs outside the try, so non-numeric text throws before anything is
					// rebuilt; porta keeps its old value and no notice is appended.
					porta = Integer.parseInt(porta_.getText());
					try{
						server = new DateServer(ip, porta);	
						server.start();
						client.close();                                     // stop the replaced client
						client = new DateClient(ip, porta, recepcao);    // create client
						client.start();  
					}catch(Exception ex){
						ex.printStackTrace();
					}	
					recepcao.setText(recepcao.getText() +"\n"+"Porta do grupo multicast alterada!");
				}   
			}
		);

	}

	
	public Messenger(String nome) throws NumberFormatException, Exception {
        setTitle(nome);
        
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
        
        recepcao = new JTextArea(); 
		recepcao.setEditable(false); // área de texto (sem a opção de editar o texto para deixar claro que é somente para exibir o diálogo)
		JScrollPane recepcao_scroll = new JScrollPane(recepcao);
        // The six cells hold exactly the three label/field pairs added by insert_first_line.
        Container contentor = new JPanel(new GridLayout(1,6)); //(1;6) - 1 Linha; 6 Colunas
        
        insert_first_line(contentor);
	    // Server and client are created before the window is shown, so the header handlers always
	    // find a client to close.
	    server = new DateServer(ip, porta);
	    server.start();
	    client = new DateClient(ip, porta, recepcao);	    // create client
	    client.start();                                     // thread for client receiving messages from server
		
	    JTextField envio = new JTextField();                             
		envio.addActionListener(
			new ActionListener(){                                                            
				public void actionPerformed(ActionEvent e){ 		          	
					// Each message is sent prefixed with the current nickname, for example
					// "Anónimo: olá".
					server.send(nickname.getText() + ": " + envio.getText()); // dispatch text message      
					envio.setText("");			
					//Auto Scroll
					recepcao_scroll.getVerticalScrollBar().setValue(recepcao_scroll.getVerticalScrollBar().getMaximum());
				}   
			}
		);

		getContentPane().add(contentor, BorderLayout.NORTH);
        getContentPane().add(recepcao_scroll, BorderLayout.CENTER);
        getContentPane().add(envio, BorderLayout.SOUTH);     
        setSize(380,400);                                    // size of GUI
        setVisible(true);                                    // apresentar GUI
        
    }
    public static void main(String arg[]) throws Exception {  // create GUI
        new Messenger("MultiCastMessenger");
    }
				
}
