package core;

import actions.ContextualAction;
import actions.ResultadosAction;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import utils.Constantes;
import utils.Fuentes;
import utils.RutasIconos;

/**
 *  Esta clase crea el comportamiento de un modal de confirmación
 */
public class ModalConfirmacion extends JDialog {
	
	private static final long serialVersionUID = -7642007577565595983L;
	
	private JLabel info              = new JLabel();
	private JLabel icono             = new JLabel();
	private JButton botonAceptar = new JButton();
	private JButton botonCancelar = new JButton();
	
	private ResourceBundle mensajes;
	private String claseLlamante;
	
	
	
	/**
	* Constructor, este modal recibe el mensaje y el tipo de mensaje que va a mostrar para configurar la ventana en general. Las opciones son: "Error" | "Advertencia" | "Pregunta" | "Informacion"
	* @param men - los mensajes ya internacionalizados
	* @param tipo - el tipo de mensaje a mostrar, si es una advertencia o un mensaje de error.
	* @param mensaje - la clave del mensaje a mostrar dentro de los mensajes internacionalizados
	* @param clase - la clase llamante, para saber la acción que se debe realizar al aceptar: "ContextualAction" para borrar, o "ResultadosAction" para calcular la dimensión
	*/
	public ModalConfirmacion(ResourceBundle men, String tipo, String mensaje, String clase){
		// tipo must match one of the four Constantes, otherwise no title or icon is set. mensaje
		// must be a key in the bundle.
		mensajes=men;
		// Read by aceptar with an exact string match. Only "ContextualAction" and
		// "ResultadosAction" trigger an action. Any other value just closes the dialog, and null
		// throws there.
		claseLlamante = clase;
		
		try {
			
			//Según el tipo de mensaje que se quiere configurar, se asignan icono, título a la ventana y texto de la información a presentar:
			if(tipo.equals(Constantes.ERROR)){
				
				setTitle(new String(mensajes.getString("Error").getBytes("ISO-8859-1"),"UTF-8"));
				icono.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Error)));
			}
			else if(tipo.equals(Constantes.ADVERTENCIA)){
				
				setTitle(new String(mensajes.getString("Advertencia").getBytes("ISO-8859-1"),"UTF-8"));
				icono.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Advertencia)));
			}
			else if(tipo.equals(Constantes.INFORMACION)){
				
				setTitle(new String(mensajes.getString("Informacion").getBytes("ISO-8859-1"),"UTF-8"));
				icono.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Informacion)));
			}
			else if(tipo.equals(Constantes.PREGUNTA)){
				
				setTitle(new String(mensajes.getString("Confirmacion").getBytes("ISO-8859-1"),"UTF-8"));
				icono.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Pregunta)));
			}
			info.setText(new String(mensajes.getString(mensaje).getBytes("ISO-8859-1"),"UTF-8"));
			botonAceptar.setText(new String(mensajes.getString("Aceptar").getBytes("ISO-8859-1"),"UTF-8"));
			botonCancelar.setText(new String(mensajes.getString("Cancelar").getBytes("ISO-8859-1"),"UTF-8"));
			
		} catch (UnsupportedEncodingException e) {
			
			e.printStackTrace();
		}

		
		JPanel izq   = new JPanel();
		JPanel der  = new JPanel();
		JPanel abajo = new JPanel();
		Integer ancho;
		//El ancho crece con la longitud del mensaje a partir de 20 caracteres
		ancho = (mensajes.getString(mensaje).length() > 20)?(300+((mensajes.getString(mensaje).length()-20)*10)):300;
		
		if(!mensajes.getLocale().getLanguage().equals("zh")){
			info.setFont(Fuentes.Fuente2);
		}
		else{
			info.setFont(Fuentes.Fuente0);
		}
		
		//se configura y posiciona el panel de la izquierda
		izq.setBounds(18, 10, 30, 35);
		izq.add(icono);
		getContentPane().add(izq);
		

		//se configura y posiciona el panel de la derecha
		der.setBounds(50 ,25, ancho-100, 35);
		der.add(info);
		getContentPane().add(der);
		

		//se configura y posiciona el panel de abajo y se le añaden los botones
		botonAceptar.setName("Aceptar");
		botonAceptar.setPreferredSize(new Dimension(85,28));
		
		botonCancelar.setName("Cancelar");
		botonCancelar.setPreferredSize(new Dimension(85,28));
		// The bottom panel spans the whole width, so its default flow layout centres both buttons.
		abajo.setBounds(0, 70, ancho, 40);
		abajo.add(botonAceptar);
		abajo.add(botonCancelar);
		getContentPane().add(abajo);
		

		//se configura el tamaño de la ventana
		setSize(ancho, 135);
		setResizable(false);

		//Se determina la posición de la ventana para que salga en medio de la pantalla
		Toolkit kit = Toolkit.getDefaultToolkit();
		Dimension dim = kit.getScreenSize();
		// Uses getWidth and getHeight, so it must come after setSize. A 300x135 dialog on a
		// 1920x1080 screen lands at (810, 473).
		setLocation(dim.width / 2 - getWidth() / 2, dim.height / 2 - getHeight() / 2);
		// Without a layout manager the setBounds positions above are kept as given instead of
		// being recomputed.
		getContentPane().setLayout(null);
		
		//Color de fondo
		getContentPane().setBackground(new Color(189,250,107));
		
		//Se define el listener para el botón Aceptar y el botón Cancelar, que se setean a cada botón en particular
		ActionListener acept = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();

				if(obj instanceof JButton){
					// One listener serves both buttons and dispatches by component name, so these
					// names must match the ones set above.
					if(((JButton) obj).getName().equals("Aceptar")){
					    aceptar();
					}
					else if(((JButton) obj).getName().equals("Cancelar")){
						cancelar();
					}
				}
			}
		};
		
		botonAceptar.addActionListener(acept);
		botonCancelar.addActionListener(acept);

		
	}

	public void aceptar(){
		if(claseLlamante.equals("ContextualAction")){
			ContextualAction.borrar();
		}
		else if(claseLlamante.equals("ResultadosAction")){
			//Se calcula la dimensión con los paneles de ResultadosAction
	        ResultadosAction res = new ResultadosAction(ResultadosAction.getPanelEdicion(),ResultadosAction.getPanelInfo(),ResultadosAction.getBarra());
	        res.calcularDimension();
		}
		// The dialog closes only after the action. If the action throws, cancelar is not reached
		// and the dialog stays open.
		cancelar();
	}

	public void cancelar(){
		setVisible(false);
		dispose();
	}

}
