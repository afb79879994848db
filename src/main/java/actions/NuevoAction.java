/*
 * Handles the "new graph" commands from a toolbar button or a menu item. When the write-mode
 * control on the info panel is enabled, it opens one of three modal dialogs chosen by the source
 * component's name; otherwise it shows a read-only warning. Each dialog parses integers from its
 * text fields and checks their ranges. On success it builds a graph from the business package,
 * shows that graph's vertex and edge counts on the info panel, installs it in the edit panel,
 * refreshes the zoom bar, clears the matrix held by Resultados and closes itself. On failure it
 * keeps the dialog open and shows a localized message in a red label.
 */
package actions;

import business.Aleatorio;
import business.Arbol;
import business.Ciclo;
import business.Completo;
import business.Configuracion;
import business.Estrella;
import business.Resultados;
import business.Rueda;

import core.Aplicacion;
import core.ModalAceptar;
import core.PanelEdicion;
import core.PanelInfo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

import utils.Constantes;
import utils.Fuentes;
import utils.Utilidades;

/**
 * Registered on both buttons and menu items, and dispatches on the component name rather than on
 * the component instance.
 */
public class NuevoAction implements ActionListener {
	
	private static Logger logger = Logger.getLogger(NuevoAction.class);
	
	/**
	 * Kept only so each dialog can build a SimplesAction and refresh the zoom bar after a graph is
	 * replaced.
	 */
	private Aplicacion aplicacion;
	
	/**
	 * Read from Aplicacion's static getters once, in the constructor, so every dialog later works
	 * on the panels that existed when this listener was created.
	 */
	private PanelEdicion panelEdicion;
	private PanelInfo panelInfo;

	public NuevoAction(Aplicacion aplicacion) {
		this.aplicacion = aplicacion;
		this.panelEdicion=Aplicacion.getPanelEdicion();
		this.panelInfo=Aplicacion.getPanelInfo();
	}

	/**
	 * The panels must already exist when this runs, because every branch reads panelInfo or
	 * panelEdicion.
	 */
	public void actionPerformed(ActionEvent e) {
		
		// Distinción del evento (botón o barra de menu) que desencadeno la accion
		JButton boton=new JButton();
		// Both variables start as fresh placeholder components, so the name checks below can call
		// equals on either one whichever kind of source fired.
		JMenuItem menu=new JMenuItem();
		
		if(e.getSource() instanceof JButton){
		    boton = (JButton) e.getSource();
		    // A new component's name is null, so the unused placeholder gets an empty name; equals
		    // on it is then false and never throws.
		    menu.setName("");
		}else if(e.getSource() instanceof JMenuItem){
		    boton.setName("");
			menu = (JMenuItem) e.getSource();
		}
		
		// A disabled write-mode control means the application is read-only, and no dialog is
		// opened.
		if(panelInfo.getModoEscritura().isEnabled()){
			
			// The random graph can come from a button or a menu entry. The tree and the particular
			// graphs below are matched only on menu names, so a button named "Arbol" opens
			// nothing.
			if(boton.getName().equals("Grafo")||menu.getName().equals("Grafo")){
				
				// In tree mode the random graph is refused outright with message key validacion11,
				// before any dialog opens.
				if(Configuracion.isModoArbol()){ 
					ModalAceptar modal=new ModalAceptar(panelEdicion.getMensajes(),Constantes.ERROR,"validacion11");
					modal.setVisible(true);
				}else{
					// Abrir el modal para introducir los parametros de creacion del grafo aleatorio
					ModalGrafo modal=new ModalGrafo();
					modal.setVisible(true);
				}
			}else if(menu.getName().equals("Arbol")){
				// Abrir el modal para introducir el numero de vértices y el grado del árbol
				ModalArbol modal=new ModalArbol();
				modal.setVisible(true);
			}else if (menu.getName().equals("Completo")||
					menu.getName().equals("Ciclo")||
					menu.getName().equals("Rueda")||
					menu.getName().equals("Estrella")){
				// Abrir el modal para introducir el numero de vértices del grafo particular
				ModalParticular modal=new ModalParticular(menu.getName());
				// The menu name becomes the dialog's type string, which then selects both the
				// title and the graph class to build.
				modal.setVisible(true);
			}
		}else{
			// Mostrar el aviso de modo lectura
			ModalAceptar modal=new ModalAceptar(panelEdicion.getMensajes(),Constantes.ERROR,"AvisoLectura");
			modal.setVisible(true);
		}
	}
	
	// Modal de creación de un grafo aleatorio
	private class ModalGrafo extends JDialog{
		
		/**
		 * Serialization version tag for this dialog class.
		 */
		private static final long serialVersionUID = -4987250765334195871L;
		
		/**
		 * The vertex field is always used; only one of the edge field and the density field is
		 * active at a time, as chosen by the radio buttons.
		 */
		private JTextField numeroVertices=new JTextField("");
		private JTextField numeroAristas=new JTextField("");
		private JTextField densidad=new JTextField("");
		private JLabel info=new JLabel();
		private JLabel introVertices=new JLabel();
		private JLabel introAristas=new JLabel();
		private JLabel introDensidad=new JLabel();
		/**
		 * A red message label, hidden until mostrarValidacion fills it with a localized error.
		 */
		private JLabel validacion=new JLabel();
		private ButtonGroup grupoRadio=new ButtonGroup();
		private JRadioButton activarAristas=new JRadioButton();
		private JRadioButton activarDensidad=new JRadioButton();
		private JButton botonAceptar=new JButton();
		private JButton botonCancelar=new JButton();
		/**
		 * Bundle from the edit panel. It supplies every label and every validation message in this
		 * dialog.
		 */
		private ResourceBundle mensajes;
		
		private ModalGrafo(){
			mensajes=panelEdicion.getMensajes();
			try{
				// Each bundle string is turned into ISO-8859-1 bytes and decoded again as UTF-8.
				// That yields readable text only when the stored characters are UTF-8 bytes that
				// were read as Latin-1.
				setTitle(new String(mensajes.getString("CrearAleatorio").getBytes("ISO-8859-1"),"UTF-8"));
		        info.setText(new String(mensajes.getString("DatosAleatorio").getBytes("ISO-8859-1"),"UTF-8"));
				introVertices.setText(new String((mensajes.getString("NumVertices")+":").getBytes("ISO-8859-1"),"UTF-8"));
				introAristas.setText(new String((mensajes.getString("NumAris")+":").getBytes("ISO-8859-1"),"UTF-8"));
				introDensidad.setText(new String(mensajes.getString("Densidad").getBytes("ISO-8859-1"),"UTF-8"));
				botonAceptar.setText(new String(mensajes.getString("Aceptar").getBytes("ISO-8859-1"),"UTF-8"));
				botonCancelar.setText(new String(mensajes.getString("Cancelar").getBytes("ISO-8859-1"),"UTF-8"));
			}catch(UnsupportedEncodingException e){
				// The JDK guarantees both charsets, so this handler does not run in practice; it
				// only prints the trace.
				e.printStackTrace();
			}
			
			JPanel arriba=new JPanel();
			JPanel medio1=new JPanel();
			JPanel medio2=new JPanel();
			JPanel abajo=new JPanel();
			
			// Activación de la fuente
			if(!mensajes.getLocale().getLanguage().equals("zh")){
				// Any locale whose language is not "zh" uses Fuente2 for labels and Fuente4 for
				// the error. The "zh" branch uses Fuente0 and Fuente5.
				info.setFont(Fuentes.Fuente2);
				introVertices.setFont(Fuentes.Fuente2);
				introAristas.setFont(Fuentes.Fuente2);
				introDensidad.setFont(Fuentes.Fuente2);
				validacion.setFont(Fuentes.Fuente4);
			}else{
				info.setFont(Fuentes.Fuente0);
				introVertices.setFont(Fuentes.Fuente0);
				introAristas.setFont(Fuentes.Fuente0);
				introDensidad.setFont(Fuentes.Fuente0);
				validacion.setFont(Fuentes.Fuente5);
			}
			
			// Absolute bounds take effect because the content pane's layout is set to null further
			// down, before the dialog is shown.
			arriba.setBounds(18,10,250,25);
			arriba.add(info);
			getContentPane().add(arriba);
			
			// The group makes the two radio buttons mutually exclusive, so exactly one input mode
			// is selected.
			grupoRadio.add(activarAristas);
			grupoRadio.add(activarDensidad);

			introVertices.setBounds(55,30,200,20);
			numeroVertices.setBounds(250,30,40,20);
			introAristas.setBounds(55,60,200,20);
			numeroAristas.setBounds(250,60,40,20);
			activarAristas.setBounds(350,60,20,20);
			// Edge-count mode is the default. This matches the density label and field being
			// disabled just below.
			activarAristas.setSelected(true);
			
			introDensidad.setBounds(55,90,200,20);
			introDensidad.setEnabled(false);
			densidad.setBounds(250,90,40,20);
			densidad.setEnabled(false);
			activarDensidad.setBounds(350,90,20,20);
			
			// medio1 uses a null layout, so its children's bounds are relative to medio1's own
			// origin at (17,30).
			medio1.setBounds(17,30,380,110);
			medio1.setLayout(null);
			medio1.add(introVertices);
			medio1.add(numeroVertices);
			medio1.add(introAristas);
			medio1.add(numeroAristas);
			medio1.add(activarAristas);
			medio1.add(introDensidad);
			medio1.add(densidad);
			medio1.add(activarDensidad);
			getContentPane().add(medio1);
			
			validacion.setForeground(new Color(255,0,0));
			validacion.setVisible(false);
			validacion.setBounds(0,130,400,25);
			validacion.setHorizontalAlignment(SwingConstants.CENTER);
			medio2.setLayout(null);
			// medio2 spans most of the dialog and holds only the error label, which sits at its
			// y=130.
			medio2.setBounds(0,15,400,160);
			medio2.add(validacion);
			getContentPane().add(medio2);
			
			// These names are what the shared listener compares to tell the two buttons apart.
			botonAceptar.setName("Aceptar");
			botonCancelar.setName("Cancelar");
			botonAceptar.setPreferredSize(new Dimension(85,28));
			botonCancelar.setPreferredSize(new Dimension(85, 28));
			
			abajo.setBounds(0,180,400,40);
			abajo.add(botonAceptar);
			abajo.add(botonCancelar);
			getContentPane().add(abajo);
			
			// The dialog has a fixed size of 400x260 and cannot be resized.
			setSize(400,260);
			setResizable(false);
			Toolkit kit=Toolkit.getDefaultToolkit();
	    	Dimension dim=kit.getScreenSize();
	        // Centers the dialog on the screen. On a 1920x1080 screen, (1920/2 - 400/2, 1080/2 -
	        // 260/2) gives (760, 410).
	        setLocation((dim.width/2)-(this.getWidth()/2),(dim.height/2)-(this.getHeight()/2));
			getContentPane().setLayout(null);
			getContentPane().setBackground(new Color(189,250,107));
			
			// Detección de eventos
			ActionListener acept=new ActionListener(){
				// One listener serves every control. Enter in any text field submits, a radio
				// click switches the mode, and the buttons are told apart by name.
				public void actionPerformed(ActionEvent e) {
					Object obj=e.getSource();
					if(obj instanceof JButton){
						if(((JButton)obj).getName().equals("Aceptar")){
							aceptar();
						}else if(((JButton)obj).getName().equals("Cancelar")){
							cancelar();
						}
					}else if(obj instanceof JTextField){
						aceptar();
					}else if(obj instanceof JRadioButton){
						cambiarSeleccion();
					}
				}
			};
			numeroVertices.addActionListener(acept);
			numeroAristas.addActionListener(acept);
			activarAristas.addActionListener(acept);
			densidad.addActionListener(acept);
			// Both radio buttons route to cambiarSeleccion, which reads the new selection state
			// itself.
			activarDensidad.addActionListener(acept);
			botonAceptar.addActionListener(acept);
			botonCancelar.addActionListener(acept);
		}
		
		/**
		 * Only the branch for the selected radio button runs. Each branch closes the dialog only
		 * when the graph is built; every other outcome leaves it open with a message.
		 */
		public void aceptar(){
			
			if(activarAristas.isSelected()){
				try{
					// An empty or non-numeric field makes the Integer constructor throw
					// NumberFormatException, which the Throwable handler turns into validacion2.
					Integer vertices=new Integer(numeroVertices.getText());
					Integer aristas=new Integer(numeroAristas.getText());
					// Vertices must lie in 1..100. For example, 0 or 101 shows validacion1 before
					// the edge count is checked.
					if(vertices.compareTo(0)>0&&vertices.compareTo(100)<=0){
						// The upper bound for edges comes from
						// Utilidades.calcularMaximoNumeroAristas for this vertex count; 0 edges is
						// accepted.
						if(aristas.compareTo(0)>=0&&aristas.compareTo(Utilidades.calcularMaximoNumeroAristas(vertices))<=0){
							// Passing null for density tells Aleatorio to work from the edge
							// count.
							Aleatorio grafo=new Aleatorio(vertices,aristas,null);
							// The info panel shows the sizes of the built graph's collections, not
							// the numbers that were typed.
							panelInfo.mostrarNumeroVertices(grafo.getVertices().size());
							panelInfo.mostrarNumeroAristas(grafo.getAristas().size());
							panelEdicion.setGrafo(grafo);
							// Forzar actualización del zoom
							new SimplesAction(aplicacion).cambiarZoomBarra();
							// Drops the matrix stored for the previous graph so that no result
							// tied to the old graph remains.
							Resultados.setMatriz(null);
							logger.info("Nuevo grafo creado");
							this.cancelar();
						}else{
							mostrarValidacion("validacion4");
						}
					}else{
						mostrarValidacion("validacion1");
					}
				}catch(Throwable exc){
					mostrarValidacion("validacion2");
				}
			}else if(activarDensidad.isSelected()){
				try{
					Integer vertices=new Integer(numeroVertices.getText());
					Integer valorDensidad=new Integer(densidad.getText());
					if(vertices.compareTo(0)>0&&vertices.compareTo(100)<=0){
						// Density is accepted in 0..100 inclusive; values outside that range show
						// validacion5.
						if(valorDensidad.compareTo(0)>=0&&valorDensidad.compareTo(100)<=0){
							// Here the edge count is null, so Aleatorio works from the density
							// value.
							Aleatorio grafo=new Aleatorio(vertices,null,valorDensidad);
							panelInfo.mostrarNumeroVertices(grafo.getVertices().size());
							panelInfo.mostrarNumeroAristas(grafo.getAristas().size());
							panelEdicion.setGrafo(grafo);
							// Forzar actualización del zoom
							new SimplesAction(aplicacion).cambiarZoomBarra();
							Resultados.setMatriz(null);
							logger.info("Nuevo grafo creado");
							this.cancelar();
						}else{
							mostrarValidacion("validacion5");
						}
					}else{
						mostrarValidacion("validacion1");
					}
				}catch(Throwable exc){
					mostrarValidacion("validacion2");
				}
			}
		}
		
		/**
		 * Closes the dialog and releases its native resources. It is also called after a
		 * successful build.
		 */
		public void cancelar() {
			setVisible(false);
			dispose();
		}
		
		/**
		 * Enables the inputs for the selected mode and disables the other pair. The disabled field
		 * is emptied so a stale value is not left on screen.
		 */
		public void cambiarSeleccion(){
			if(activarAristas.isSelected()){
				introAristas.setEnabled(true);
				numeroAristas.setEnabled(true);
				introDensidad.setEnabled(false);
				densidad.setEnabled(false);
				densidad.setText("");
			}else{
				introAristas.setEnabled(false);
				numeroAristas.setEnabled(false);
				numeroAristas.setText("");
				introDensidad.setEnabled(true);
				densidad.setEnabled(true);
			}
		}
		
		/**
		 * The key is looked up in the bundle and decoded the same way as the labels. Each later
		 * call overwrites the previous message.
		 */
		public void mostrarValidacion(String texto){
			validacion.setVisible(true);
			try{
				validacion.setText(new String(mensajes.getString(texto).getBytes("ISO-8859-1"),"UTF-8"));
			}catch(UnsupportedEncodingException e){
				e.printStackTrace();
			}
		}
	}
	
	// Modal de creación de un árbol
	private class ModalArbol extends JDialog{
		
		/**
		 * Serialization version tag for this dialog class.
		 */
		private static final long serialVersionUID = -4987250765334195871L;
		
		private JTextField numeroVertices=new JTextField("");
		/**
		 * Holds the degree passed to the Arbol constructor.
		 */
		private JTextField grado=new JTextField("");
		private JLabel info=new JLabel();
		private JLabel introVertices=new JLabel();
		private JLabel introGrado=new JLabel();
		private JLabel validacion=new JLabel();
		private JButton botonAceptar=new JButton();
		private JButton botonCancelar=new JButton();
		private ResourceBundle mensajes;
		
		private ModalArbol(){
			
			// Reads its strings from the same bundle and decodes them the same way as the
			// random-graph dialog.
			mensajes=panelEdicion.getMensajes();
			try{
				setTitle(new String(mensajes.getString("crearArbol").getBytes("ISO-8859-1"),"UTF-8"));
		        info.setText(new String(mensajes.getString("datosArbol").getBytes("ISO-8859-1"),"UTF-8"));
				introVertices.setText(new String((mensajes.getString("NumVertices")+":").getBytes("ISO-8859-1"),"UTF-8"));
				introGrado.setText(new String(mensajes.getString("grado").getBytes("ISO-8859-1"),"UTF-8"));
				botonAceptar.setText(new String(mensajes.getString("Aceptar").getBytes("ISO-8859-1"),"UTF-8"));
				botonCancelar.setText(new String(mensajes.getString("Cancelar").getBytes("ISO-8859-1"),"UTF-8"));
			}catch(UnsupportedEncodingException e){
				e.printStackTrace();
			}
			
			JPanel arriba=new JPanel();
			JPanel medio1=new JPanel();
			JPanel medio2=new JPanel();
			JPanel abajo=new JPanel();
			
			// Activación de la fuente
			if(!mensajes.getLocale().getLanguage().equals("zh")){
				info.setFont(Fuentes.Fuente2);
				introVertices.setFont(Fuentes.Fuente2);
				introGrado.setFont(Fuentes.Fuente2);
				validacion.setFont(Fuentes.Fuente4);
			}else{
				info.setFont(Fuentes.Fuente0);
				introVertices.setFont(Fuentes.Fuente0);
				introGrado.setFont(Fuentes.Fuente0);
				validacion.setFont(Fuentes.Fuente5);
			}
			
			arriba.setBounds(18,10,250,25);
			arriba.add(info);
			getContentPane().add(arriba);
			
			// Labels start at x=40 and fields at x=280 inside medio1, which has a null layout.
			introVertices.setBounds(40,30,200,20);
			numeroVertices.setBounds(280,30,40,20);
			introGrado.setBounds(40,60,200,20);
			grado.setBounds(280,60,40,20);
			
			medio1.setBounds(17,30,380,110);
			medio1.setLayout(null);
			medio1.add(introVertices);
			medio1.add(numeroVertices);
			medio1.add(introGrado);
			medio1.add(grado);
			getContentPane().add(medio1);
			
			validacion.setForeground(new Color(255,0,0));
			validacion.setVisible(false);
			validacion.setBounds(0,130,400,25);
			validacion.setHorizontalAlignment(SwingConstants.CENTER);
			medio2.setLayout(null);
			medio2.setBounds(0,15,400,160);
			medio2.add(validacion);
			getContentPane().add(medio2);
			
			botonAceptar.setName("Aceptar");
			botonCancelar.setName("Cancelar");
			botonAceptar.setPreferredSize(new Dimension(85,28));
			botonCancelar.setPreferredSize(new Dimension(85, 28));
			
			abajo.setBounds(0,180,400,40);
			abajo.add(botonAceptar);
			abajo.add(botonCancelar);
			getContentPane().add(abajo);
			
			setSize(400,260);
			setResizable(false);
			Toolkit kit=Toolkit.getDefaultToolkit();
	    	Dimension dim=kit.getScreenSize();
	        setLocation((dim.width/2)-(this.getWidth()/2),(dim.height/2)-(this.getHeight()/2));
			getContentPane().setLayout(null);
			getContentPane().setBackground(new Color(189,250,107));
			
			// Detección de eventos
			ActionListener acept=new ActionListener(){
				// Enter in either field submits. There are no radio buttons here, so only submit
				// and cancel are handled.
				public void actionPerformed(ActionEvent e) {
					Object obj=e.getSource();
					if(obj instanceof JButton){
						if(((JButton)obj).getName().equals("Aceptar")) {
							aceptar();
						}else if(((JButton)obj).getName().equals("Cancelar")){
							cancelar();
						}
					}else if(obj instanceof JTextField){
						aceptar();
					}
				}
			};
			numeroVertices.addActionListener(acept);
			grado.addActionListener(acept);
			botonAceptar.addActionListener(acept);
			botonCancelar.addActionListener(acept);
		}
		
		/**
		 * The degree is checked before the vertex count. Degree 0 with 500 vertices therefore
		 * shows validacion12, not validacion1.
		 */
		public void aceptar(){
			try{
				Integer vertices=new Integer(numeroVertices.getText());
				Integer valorGrado=new Integer(grado.getText());
				// Degree must lie in 1..100.
				if(valorGrado.compareTo(0)<=0||valorGrado.compareTo(100)>0){
					mostrarValidacion("validacion12");
				}else if(vertices.compareTo(0)>0&&vertices.compareTo(100)<=0){
					// Arbol also receives the edit panel's current size, so the panel should
					// already have its on-screen dimensions.
					Arbol grafo=new Arbol(vertices,valorGrado,panelEdicion.getSize());
					panelInfo.mostrarNumeroVertices(grafo.getVertices().size());
					panelInfo.mostrarNumeroAristas(grafo.getAristas().size());
					panelEdicion.setGrafo(grafo);
					// Forzar actualización del zoom
					new SimplesAction(aplicacion).cambiarZoomBarra();
					Resultados.setMatriz(null);
					logger.info("Nuevo árbol creado");
					this.cancelar();
				}else{
					mostrarValidacion("validacion1");
				}
			}catch(NumberFormatException exc){
				mostrarValidacion("validacion2");
			}catch(Throwable exc){
				// Any other failure is logged with its stack trace. The message shown depends on
				// whether tree mode is on at that moment.
				logger.error("Error al crear el árbol", exc);
				mostrarValidacion(Configuracion.isModoArbol()?"validacion11":"validacion2");
			}
		}
		
		public void cancelar(){
			setVisible(false);
			dispose();
		}

		public void mostrarValidacion(String texto){
			validacion.setVisible(true);
			try{
				validacion.setText(new String(mensajes.getString(texto).getBytes("ISO-8859-1"),"UTF-8"));
			}catch(UnsupportedEncodingException e){
				e.printStackTrace();
			}
		}
	}

	// Modal de creación de un grafo particular
	private class ModalParticular extends JDialog{
		
		private static final long serialVersionUID = -7642007577565595983L;
		
		private JLabel info=new JLabel();
		private JTextField numeroVertices=new JTextField("");
		private JLabel validacion=new JLabel();
		private JButton botonAceptar=new JButton();
		private JButton botonCancelar=new JButton();
		/**
		 * One of "Completo", "Ciclo", "Rueda" or "Estrella", taken from the menu item name. It
		 * picks both the title and the graph class.
		 */
		private String tipo;
		private ResourceBundle mensajes;
		
		private ModalParticular(String tipoGrafo) {
			this.tipo=tipoGrafo;
			mensajes=panelEdicion.getMensajes();
			try{
				// A type outside the four listed leaves the title unset, while the other labels
				// are still filled.
				if(tipo.equals("Completo")){
					setTitle(new String(mensajes.getString("CrearGComp").getBytes("ISO-8859-1"),"UTF-8"));
				}else if(tipo.equals("Ciclo")){
					setTitle(new String(mensajes.getString("CrearGCic").getBytes("ISO-8859-1"),"UTF-8"));
				}else if(tipo.equals("Rueda")){
					setTitle(new String(mensajes.getString("CrearRueda").getBytes("ISO-8859-1"),"UTF-8"));
				}else if(tipo.equals("Estrella")){
					setTitle(new String(mensajes.getString("CrearEstrella").getBytes("ISO-8859-1"),"UTF-8"));
				}
				info.setText(new String(mensajes.getString("introduzcaVertices").getBytes("ISO-8859-1"),"UTF-8"));
				botonAceptar.setText(new String(mensajes.getString("Aceptar").getBytes("ISO-8859-1"),"UTF-8"));
				botonCancelar.setText(new String(mensajes.getString("Cancelar").getBytes("ISO-8859-1"),"UTF-8"));
			}catch(UnsupportedEncodingException e){
				e.printStackTrace();
			}
			
			JPanel arriba=new JPanel();
			JPanel medio1=new JPanel();
			JPanel medio2=new JPanel();
			JPanel abajo=new JPanel();
			
			// Activación de la fuente
			if(!mensajes.getLocale().getLanguage().equals("zh")){
				info.setFont(Fuentes.Fuente2);
				validacion.setFont(Fuentes.Fuente4);
			}else{
				info.setFont(Fuentes.Fuente0);
				validacion.setFont(Fuentes.Fuente5);
			}
			
			arriba.setBounds(18,10,230,25);
			arriba.add(info);
			getContentPane().add(arriba);
			
			// A single vertex field, placed at x=90 inside medio1 at x=85, so about 175 pixels
			// from the dialog's left edge.
			numeroVertices.setBounds(90,30,40,20);
			medio1.setBounds(85,30,380,50);
			medio1.setLayout(null);
			medio1.add(numeroVertices);
			getContentPane().add(medio1);
			
			validacion.setForeground(new Color(255,0,0));
			validacion.setVisible(false);
			validacion.setBounds(0,70,400,25);
			validacion.setHorizontalAlignment(SwingConstants.CENTER);
			medio2.setLayout(null);
			medio2.setBounds(0,15,400,100);
			medio2.add(validacion);
			getContentPane().add(medio2);
			
			botonAceptar.setName("Aceptar");
			botonCancelar.setName("Cancelar");
			botonAceptar.setPreferredSize(new Dimension(85,28));
			botonCancelar.setPreferredSize(new Dimension(85, 28));
			
			abajo.setBounds(0,120,400,40);
			abajo.add(botonAceptar);
			abajo.add(botonCancelar);
			getContentPane().add(abajo);
			
			// This dialog is shorter (400x200) than the other two, and its buttons sit at y=120.
			setSize(400,200);
			setResizable(false);
			Toolkit kit=Toolkit.getDefaultToolkit();
	    	Dimension dim=kit.getScreenSize();
	        setLocation((dim.width/2)-(this.getWidth()/2),(dim.height/2)-(this.getHeight()/2));
			getContentPane().setLayout(null);
			getContentPane().setBackground(new Color(189,250,107));
			
			// Detección de eventos
			ActionListener acept=new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					Object obj=e.getSource();
					if(obj instanceof JButton){
						if(((JButton)obj).getName().equals("Aceptar")) {
							aceptar();
						}else if(((JButton)obj).getName().equals("Cancelar")){
							cancelar();
						}
					}else if(obj instanceof JTextField){
						aceptar();
					}
				}
			};
			numeroVertices.addActionListener(acept);
			botonAceptar.addActionListener(acept);
			botonCancelar.addActionListener(acept);
		}
		
		/**
		 * One vertex count serves all four graph types. Each type goes through the same range
		 * check and then the same shared post-processing.
		 */
		public void aceptar(){
			try{
				
				Integer vertices=new Integer(numeroVertices.getText());

				// Vertices must lie in 1..100 for every type. Any smaller per-type minimum is left
				// to the graph constructors, whose exceptions land in the handler below.
				if(vertices.compareTo(0)>0&&vertices.compareTo(100)<=0){
					
					// Each branch differs only in the class it builds and the log text. With an
					// unmatched type none runs, yet the code below still resets the matrix and
					// closes the dialog.
					if(tipo.equals("Completo")){
						
						Completo grafo=new Completo(vertices);
						panelInfo.mostrarNumeroVertices(grafo.getVertices().size());
						panelInfo.mostrarNumeroAristas(grafo.getAristas().size());
						panelEdicion.setGrafo(grafo);
						logger.info("Nuevo grafo completo creado");
						
					}else if(tipo.equals("Ciclo")){
						
						Ciclo grafo=new Ciclo(vertices);
						panelInfo.mostrarNumeroVertices(grafo.getVertices().size());
						panelInfo.mostrarNumeroAristas(grafo.getAristas().size());
						panelEdicion.setGrafo(grafo);
						logger.info("Nuevo grafo ciclo creado");
						
					}else if(tipo.equals("Rueda")){
						
						Rueda grafo=new Rueda(vertices);
						panelInfo.mostrarNumeroVertices(grafo.getVertices().size());
						panelInfo.mostrarNumeroAristas(grafo.getAristas().size());
						panelEdicion.setGrafo(grafo);
						logger.info("Nuevo grafo rueda creado");
						
					}else if(tipo.equals("Estrella")){
						
						Estrella grafo=new Estrella(vertices);
						panelInfo.mostrarNumeroVertices(grafo.getVertices().size());
						panelInfo.mostrarNumeroAristas(grafo.getAristas().size());
						panelEdicion.setGrafo(grafo);
						logger.info("Nuevo árbol estrella creado");
						
					}
					
					// Forzar actualización del zoom
					new SimplesAction(aplicacion).cambiarZoomBarra();
					// Runs for every accepted vertex count, after the type-specific branch has
					// installed the graph.
					Resultados.setMatriz(null);
					this.cancelar();
					
				}else{
					mostrarValidacion("validacion1");
				}
			}catch(Throwable exc){
				String mensaje;
				// Any failure, parsing errors included, shows validacion11 in tree mode and
				// validacion2 otherwise. Unlike the tree dialog, nothing is logged here.
				if(Configuracion.isModoArbol()){
					mensaje="validacion11";
				}else{
					mensaje="validacion2";
				}
				mostrarValidacion(mensaje);
			}
		}
		
		/**
		 * Hides the dialog and releases it, exactly as the other two dialogs do.
		 */
		public void cancelar(){
			setVisible(false);
			dispose();
		}
		
		/**
		 * Shows the red label with the decoded bundle text for the given key, replacing any
		 * earlier message.
		 */
		public void mostrarValidacion(String texto){
			validacion.setVisible(true);
			try{
				validacion.setText(new String(mensajes.getString(texto).getBytes("ISO-8859-1"),"UTF-8"));
			}catch(UnsupportedEncodingException e){
				e.printStackTrace();
			}
		}
	}
}
