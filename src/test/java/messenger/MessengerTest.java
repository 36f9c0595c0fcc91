package messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;

import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class MessengerTest {
	
	@BeforeClass
	public static void interface_(){
		System.setProperty("messenger.interface", "lo");
	}
	
	// campos do cabeçalho: 1 nickname, 3 IP, 5 porta
	private JTextField campo(Messenger m, int i){
		return (JTextField)((Container)m.getContentPane().getComponent(0)).getComponent(i);
	}
	
	private JTextField envio(Messenger m){
		return (JTextField)m.getContentPane().getComponent(2);
	}
	
	private void envia(JTextField campo, String texto){
		campo.setText(texto);
		campo.postActionEvent();
	}
	
	// espera até 2 s que o texto chegue à área de receção
	private boolean mostra(Messenger m, String texto) throws Exception {
		for(int i = 0; i < 40 && !m.recepcao.getText().contains(texto); i++)
			Thread.sleep(50);
		return m.recepcao.getText().contains(texto);
	}
	
	@Test
	public void envioChegaATodasAsJanelasDoGrupo() throws Exception {
		Messenger a = new Messenger("A"), b = new Messenger("B");
		campo(a, 1).setText("Maria");
		envia(envio(a), "olá");
		assertTrue(mostra(a, "\nMaria: olá"));
		assertTrue(mostra(b, "\nMaria: olá"));
		assertEquals("", envio(a).getText());
		envia(envio(a), "x".repeat(70000));   // grande demais para um datagrama
		envia(envio(a), "depois");
		assertTrue(mostra(b, "\nMaria: depois"));
	}
	
	// muda o campo i de a para valor: a deixa de partilhar mensagens com b, que fica no grupo inicial
	private void mudaDeGrupo(int i, String valor, String aviso) throws Exception {
		Messenger a = new Messenger("A"), b = new Messenger("B");
		envia(campo(a, i), valor);
		assertTrue(a.recepcao.getText().contains(aviso));
		envia(envio(a), "em " + valor);
		envia(envio(b), "no grupo inicial");
		assertTrue(mostra(a, "em " + valor));
		assertFalse(mostra(b, "em " + valor));
		assertFalse(mostra(a, "no grupo inicial"));
	}
	
	@Test
	public void mudarIpMudaDeGrupo() throws Exception {
		mudaDeGrupo(3, "230.1.1.3", "IP do grupo multicast alterada!");
	}
	
	@Test
	public void mudarPortaMudaDeGrupo() throws Exception {
		mudaDeGrupo(5, "8002", "Porta do grupo multicast alterada!");
	}
}
