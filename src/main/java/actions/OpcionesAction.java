/*
 * Opens a settings dialog from the graph editing panel, with a colors tab and a general tab. Each
 * menu action builds a fresh ModalOpciones, whose constructor takes the message bundle from the
 * panel before construirPanel lays out every widget with absolute bounds, seeded from
 * Configuracion. The Accept and Apply buttons run aplicar, which writes the chosen color, the
 * confirmation flag, tree mode and the 3D offsets back to Configuracion and reports failures
 * through mostrarValidacion. Tree mode is accepted only when validacionesModoArbol, which reuses
 * or fills the distance matrix cached in Resultados, returns an empty string.
 */
package actions;

import business.Configuracion;
import business.Resultados;

import core.PanelEdicion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.colorchooser.ColorSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

import utils.Constantes;
import utils.Fuentes;
import utils.Utilidades;

/**
 * The <code>OpcionesAction</code> class
 * action ejecutado al presionar el menu opciones del panel de edicion de un grafo
 * 
 * 
 */
public class OpcionesAction implements ActionListener{
	
	/**
	 * Used only by mostrarValidacion, which logs an error each time a validation message is shown.
	 */
	private static Logger logger = Logger.getLogger(OpcionesAction.class);

	/**
	 * Supplies the message bundle and the graph, and is repainted after colors change.
	 */
	private PanelEdicion panelEdicion;
	
	public OpcionesAction(PanelEdicion pEdicion) {
		panelEdicion = pEdicion;
	}
	
	/**
	 * A new dialog is built on every click, so its checkboxes, fields and swatches always start
	 * from the current Configuracion values.
	 */
	public void actionPerformed(ActionEvent e) {
		ModalOpciones modal = new ModalOpciones();
		modal.setVisible(true);
	}
	
	
	/**
	 * Fields are shared between construirPanel, which creates and seeds the widgets, and aplicar,
	 * which reads them back.
	 */
	private class ModalOpciones extends JDialog{

		private static final long serialVersionUID = 6674478966138824870L;

		private ResourceBundle mensajes;

		/**
		 * The chooser's current color is what aplicar stores; its change listener copies every
		 * selection into colorMuestra.
		 */
		private JColorChooser selectorColor = new JColorChooser();
		private JTextField colorMuestra = new JTextField();

		/**
		 * Six read-only swatches show the configured colors and are repainted by aplicar when
		 * their color is changed.
		 */
		private JTextField colorVerticeMuestra = new JTextField();
		private JTextField colorVerticeSeleccionadoMuestra = new JTextField();
		private JTextField colorVerticeSolucionMuestra = new JTextField();
		private JTextField colorAristaMuestra = new JTextField();
		private JTextField colorAristaSeleccionadaMuestra = new JTextField();
		private JTextField colorAristaSolucionMuestra = new JTextField();

		/**
		 * The group lets at most one target be selected at a time, and aplicar clears it after
		 * every apply.
		 */
		private ButtonGroup grupoRadio = new ButtonGroup();
		private JRadioButton cambiarVertice = new JRadioButton();
		private JRadioButton cambiarVerticeSeleccionado = new JRadioButton();
		private JRadioButton cambiarVerticeSolucion = new JRadioButton();
		private JRadioButton cambiarArista = new JRadioButton();
		private JRadioButton cambiarAristaSeleccionada = new JRadioButton();
		private JRadioButton cambiarAristaSolucion = new JRadioButton();

		private JLabel textoConfirmacion = new JLabel();
		private JCheckBox opcionConfirmacion = new JCheckBox();
		private JLabel textoModoArbol = new JLabel();
		private JCheckBox opcionModoArbol = new JCheckBox();
		private JLabel texto3D = new JLabel();
		/**
		 * Free text parsed with Integer.valueOf in aplicar; any non-integer text is rejected
		 * there.
		 */
		private JTextField opcionX3D = new JTextField();
		private JTextField opcionY3D = new JTextField();

		/**
		 * Red messages: the upper label reports tree-mode errors and the lower one reports 3D
		 * offset errors.
		 */
		private JLabel validacionArriba = new JLabel();
		private JLabel validacionAbajo = new JLabel();

		@SuppressWarnings("static-access")
		private ModalOpciones() {

			// The bundle must be set before construirPanel runs, because every label text and the
			// font choice read it.
			mensajes = panelEdicion.getMensajes();
			this.construirPanel();
		}


		@SuppressWarnings("static-access")
		private void construirPanel() {

			JTabbedPane pestañas = new JTabbedPane();
			JPanel pestañaGeneral = new JPanel();
			JPanel pestañaColores = new JPanel();

			JPanel panelMuestra = new JPanel();
			JPanel panelRadio = new JPanel();

			JLabel colorVertice = new JLabel();
			JLabel colorVerticeSeleccionado = new JLabel();				
			JLabel colorVerticeSolucion = new JLabel();				
			JLabel colorArista = new JLabel();				
			JLabel colorAristaSeleccionada = new JLabel();				
			JLabel colorAristaSolucion = new JLabel();

			JButton botonAceptar = new JButton();
			JButton botonCancelar = new JButton();
			JButton botonAplicar = new JButton();


			//Textos de las pestañas
			String general = "";
			String colores = "";

			colorVerticeMuestra.setFocusable(false);
			colorVerticeMuestra.setEditable(false);
			colorVerticeSeleccionadoMuestra.setFocusable(false);
			colorVerticeSeleccionadoMuestra.setEditable(false);
			colorVerticeSolucionMuestra.setFocusable(false);
			colorVerticeSolucionMuestra.setEditable(false);
			colorAristaMuestra.setFocusable(false);
			colorAristaMuestra.setEditable(false);
			colorAristaSeleccionadaMuestra.setFocusable(false);
			colorAristaSeleccionadaMuestra.setEditable(false);
			colorAristaSolucionMuestra.setFocusable(false);
			colorAristaSolucionMuestra.setEditable(false);



			//Coloco los textos y las fuentes correspondientes.
			try
			{
				// Each string is turned back into its ISO-8859-1 bytes and decoded as UTF-8, so
				// bundle text whose UTF-8 bytes were read one byte per character displays
				// correctly. If decoding fails, the stack trace is printed and any label not yet
				// set stays empty, as do the tab titles.
				this.setTitle(new String(mensajes.getString("opciones").getBytes("ISO-8859-1"),"UTF-8"));
				general = new String(mensajes.getString("general").getBytes("ISO-8859-1"),"UTF-8");
				colores = new String(mensajes.getString("Colores").getBytes("ISO-8859-1"),"UTF-8");				
				textoConfirmacion.setText(new String(mensajes.getString("ActivarConfirmacion").getBytes("ISO-8859-1"),"UTF-8"));
				textoModoArbol.setText(new String(mensajes.getString("ActivarArbol").getBytes("ISO-8859-1"),"UTF-8"));
				texto3D.setText(new String(mensajes.getString("Desplazamiento3D").getBytes("ISO-8859-1"),"UTF-8"));
				colorVertice.setText(new String(mensajes.getString("vertice").getBytes("ISO-8859-1"),"UTF-8"));
				colorVerticeSeleccionado.setText(new String(mensajes.getString("SelNodo").getBytes("ISO-8859-1"),"UTF-8"));
				colorVerticeSolucion.setText(new String(mensajes.getString("verticeSolucion").getBytes("ISO-8859-1"),"UTF-8"));
				colorArista.setText(new String(mensajes.getString("Arista").getBytes("ISO-8859-1"),"UTF-8"));
				colorAristaSeleccionada.setText(new String(mensajes.getString("SelAris").getBytes("ISO-8859-1"),"UTF-8"));
				colorAristaSolucion.setText(new String(mensajes.getString("aristaSolucion").getBytes("ISO-8859-1"),"UTF-8"));				
				botonAceptar.setText(new String(mensajes.getString("Aceptar").getBytes("ISO-8859-1"),"UTF-8"));
				botonCancelar.setText(new String(mensajes.getString("Cancelar").getBytes("ISO-8859-1"),"UTF-8"));
				botonAplicar.setText(new String(mensajes.getString("aplicar").getBytes("ISO-8859-1"),"UTF-8"));
			}
			catch(UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
			// Chinese locales get Fuente0 and Fuente5; every other language gets Fuente2 and
			// Fuente4, with the validation labels always using the second font of each pair.
			if (!mensajes.getLocale().getLanguage().equals("zh"))
			{
					textoConfirmacion.setFont(Fuentes.Fuente2);
					textoModoArbol.setFont(Fuentes.Fuente2);
					texto3D.setFont(Fuentes.Fuente2);
					validacionArriba.setFont(Fuentes.Fuente4);
					validacionAbajo.setFont(Fuentes.Fuente4);
					colorVertice.setFont(Fuentes.Fuente2);
					colorVerticeSeleccionado.setFont(Fuentes.Fuente2);				
					colorVerticeSolucion.setFont(Fuentes.Fuente2);				
					colorArista.setFont(Fuentes.Fuente2);				
					colorAristaSeleccionada.setFont(Fuentes.Fuente2);				
					colorAristaSolucion.setFont(Fuentes.Fuente2);

			}
			else
			{
					textoConfirmacion.setFont(Fuentes.Fuente0);
					textoModoArbol.setFont(Fuentes.Fuente0);
					texto3D.setFont(Fuentes.Fuente0);
					validacionArriba.setFont(Fuentes.Fuente5);
					validacionAbajo.setFont(Fuentes.Fuente5);
					colorVertice.setFont(Fuentes.Fuente0);
					colorVerticeSeleccionado.setFont(Fuentes.Fuente0);				
					colorVerticeSolucion.setFont(Fuentes.Fuente0);				
					colorArista.setFont(Fuentes.Fuente0);				
					colorAristaSeleccionada.setFont(Fuentes.Fuente0);				
					colorAristaSolucion.setFont(Fuentes.Fuente0);
					
			}


			//Coloco cada elemento del ModalOpciones
			//////////////PANEL MUESTRA//////////////
			colorMuestra.setBounds(0, 0, 245, 50);
			colorMuestra.setFocusable(false);
			colorMuestra.setEditable(false);
			// This green (189, 250, 107) is the background used throughout the dialog, so the
			// sample starts out matching the chooser's initial color.
			colorMuestra.setBackground(new Color(189, 250, 107));
			panelMuestra.setBounds(15, 235, 245, 50);
			panelMuestra.setLayout(null);
			panelMuestra.add(colorMuestra);

			//////////////selectorColor////////////////
			AbstractColorChooserPanel panelesColor[] = selectorColor.getChooserPanels();
			// Both indices refer to the array fetched before any removal, so taking out element 0
			// does not shift which panel element 2 names.
			selectorColor.removeChooserPanel(panelesColor[0]);    
			selectorColor.removeChooserPanel(panelesColor[2]);    
			selectorColor.setBounds(12, 12, 350, 220);
			// An empty preview replaces the built-in one, and the color sample on the left shows
			// the selection instead.
			selectorColor.setPreviewPanel(new JPanel());//Los cambios de color se reflejan en el panel de muestra.
			selectorColor.setLocale(mensajes.getLocale());
			// Starts on the background green; the loop then paints only the chooser's direct
			// children in that green.
			selectorColor.setColor(new Color(189, 250, 107));
			//A todos los componentes los coloco de background como el fondo del resto del panel. (El objetivo del ciclo)
			for(int i=0;i<selectorColor.getComponentCount();i++)
				selectorColor.getComponent(i).setBackground(new Color(189, 250, 107));

			//////////////PANEL RADIO//////////////
			colorVerticeMuestra.setBackground(Configuracion.getColorVertice());
			colorVerticeSeleccionadoMuestra.setBackground(Configuracion.getColorVerticeSeleccionado());
			colorVerticeSolucionMuestra.setBackground(Configuracion.getColorVerticeSolucion());
			colorAristaMuestra.setBackground(Configuracion.getColorArista());
			colorAristaSeleccionadaMuestra.setBackground(Configuracion.getColorAristaSeleccionada());
			colorAristaSolucionMuestra.setBackground(Configuracion.getColorAristaSolucion());
			// Each row is 30 pixels below the previous one (y = 0, 30, … 150), with the swatch at
			// x 0, the label at x 25 and the radio at x 175.
			colorVerticeMuestra.setBounds(0, 0, 20, 25);
			colorVertice.setBounds(25, 0, 200, 25);
			cambiarVertice.setBounds(175, 0, 20, 25);
			colorVerticeSeleccionadoMuestra.setBounds(0, 30, 20, 25);
			colorVerticeSeleccionado.setBounds(25, 30, 200, 25);
			cambiarVerticeSeleccionado.setBounds(175, 30, 20, 25);
			colorVerticeSolucionMuestra.setBounds(0, 60, 20, 25);
			colorVerticeSolucion.setBounds(25, 60, 200, 25);
			cambiarVerticeSolucion.setBounds(175, 60, 20, 25);
			colorAristaMuestra.setBounds(0, 90, 20, 25);
			colorArista.setBounds(25, 90, 200, 25);
			cambiarArista.setBounds(175, 90, 20, 25);
			colorAristaSeleccionadaMuestra.setBounds(0, 120, 20, 25);
			colorAristaSeleccionada.setBounds(25, 120, 200, 25);
			cambiarAristaSeleccionada.setBounds(175, 120, 20, 25);
			colorAristaSolucionMuestra.setBounds(0, 150, 20, 25);
			colorAristaSolucion.setBounds(25, 150, 200, 25);
			cambiarAristaSolucion.setBounds(175, 150, 20, 25);
			// Grouping makes the six radios mutually exclusive, so aplicar changes at most one
			// color per call.
			grupoRadio.add(cambiarVertice);
			grupoRadio.add(cambiarVerticeSeleccionado);
			grupoRadio.add(cambiarVerticeSolucion);
			grupoRadio.add(cambiarArista);
			grupoRadio.add(cambiarAristaSeleccionada);
			grupoRadio.add(cambiarAristaSolucion);
			panelRadio.setBounds(375, 30, 195, 180);
			panelRadio.setLayout(null);
			panelRadio.add(colorVerticeMuestra);
			panelRadio.add(colorVertice);
			panelRadio.add(cambiarVertice);
			panelRadio.add(colorVerticeSeleccionadoMuestra);
			panelRadio.add(colorVerticeSeleccionado);
			panelRadio.add(cambiarVerticeSeleccionado);
			panelRadio.add(colorVerticeSolucionMuestra);
			panelRadio.add(colorVerticeSolucion);
			panelRadio.add(cambiarVerticeSolucion);
			panelRadio.add(colorAristaMuestra);
			panelRadio.add(colorArista);
			panelRadio.add(cambiarArista);
			panelRadio.add(colorAristaSeleccionadaMuestra);
			panelRadio.add(colorAristaSeleccionada);
			panelRadio.add(cambiarAristaSeleccionada);
			panelRadio.add(colorAristaSolucionMuestra);
			panelRadio.add(colorAristaSolucion);
			panelRadio.add(cambiarAristaSolucion);

			//////////////BOTONES//////////////
			botonAceptar.setName("Aceptar");
			botonCancelar.setName("Cancelar");
			botonAplicar.setName("Aplicar");

			botonAceptar.setBounds(160, 335, 85, 28);
			botonCancelar.setBounds(260, 335, 85, 28);
			botonAplicar.setBounds(360, 335, 85, 28);
			
			//////////////resto//////////////
			textoConfirmacion.setBounds(15, 25, 400, 20);
			opcionConfirmacion.setBounds(500, 25, 20, 20);
			// The checkboxes and offset fields are seeded from Configuracion, so opening and
			// accepting without edits writes back the same values.
			opcionConfirmacion.setSelected(Configuracion.isPanelesConfirmacion());
			textoModoArbol.setBounds(15, 75, 400, 20);
			opcionModoArbol.setBounds(500, 75, 20, 20);
			opcionModoArbol.setSelected(Configuracion.isModoArbol());
			texto3D.setBounds(15, 125, 400, 20);
			opcionX3D.setBounds(432, 125, 40, 20);
			opcionX3D.setHorizontalAlignment(SwingConstants.CENTER);
			opcionX3D.setText(Configuracion.getX3D().toString());
			opcionY3D.setBounds(482, 125, 40, 20);
			opcionY3D.setHorizontalAlignment(SwingConstants.CENTER);
			opcionY3D.setText(Configuracion.getY3D().toString());

			validacionArriba.setForeground(new Color(255, 0, 0));
			// Both validation labels stay hidden until mostrarValidacion shows one; aplicar hides
			// them again once the matching value is accepted.
			validacionArriba.setVisible(false);
			validacionArriba.setBounds(15, 205, 550, 20);
			validacionArriba.setHorizontalAlignment(SwingConstants.CENTER);

			validacionAbajo.setForeground(new Color(255, 0, 0));
			validacionAbajo.setVisible(false);
			validacionAbajo.setBounds(15, 235, 550, 20);
			validacionAbajo.setHorizontalAlignment(SwingConstants.CENTER);

			//Agrego cada panel al otro.
			pestañaGeneral.setLayout(null);
			pestañaGeneral.add(textoConfirmacion);
			pestañaGeneral.add(opcionConfirmacion);
			pestañaGeneral.add(textoModoArbol);
			pestañaGeneral.add(opcionModoArbol);
			pestañaGeneral.add(texto3D);
			pestañaGeneral.add(opcionX3D);
			pestañaGeneral.add(opcionY3D);
			pestañaGeneral.add(validacionArriba);
			pestañaGeneral.add(validacionAbajo);

			pestañaColores.setLayout(null);
			pestañaColores.add(selectorColor);
			pestañaColores.add(panelMuestra);
			pestañaColores.add(panelRadio);

			pestañas.setBounds(12,12,600,320);
			// The colors tab is added first, so it is the one shown when the dialog opens.
			pestañas.addTab(colores, null, pestañaColores, null);
			pestañas.addTab(general, null, pestañaGeneral, null);
			//pongo todas las pestañas del jTabbedPane de color verde como el resto del Modal.
			for(int i=0; i<pestañas.getTabCount();i++)
				pestañas.getComponentAt(i).setBackground(new Color(189, 250, 107));


			//Creo la ventana
			this.getContentPane().add(pestañas);
			this.getContentPane().add(botonAceptar);
			this.getContentPane().add(botonCancelar);
			this.getContentPane().add(botonAplicar);
			this.getContentPane().setBackground(new Color(189, 250, 107));
			this.getContentPane().setLayout(null);
			this.setSize(600,400);
			this.setResizable(false);
			Toolkit kit = Toolkit.getDefaultToolkit();
			Dimension dim= kit.getScreenSize();
			// Centers the 600×400 dialog on screen; on a 1920×1080 screen it lands at (660, 340).
			this.setLocation(dim.width/2-this.getWidth()/2,dim.height/2-this.getHeight()/2);


			// Accept closes the dialog only when aplicar returns true, so a failed validation
			// keeps it open with the message visible. Cancel closes without calling aplicar, and a
			// text-field event is handled like Accept.
			ActionListener botones = new ActionListener(){//Clase anonima para listener
				public void actionPerformed(ActionEvent e)
				{
					Object obj = e.getSource();
					if(obj instanceof JButton)
					{
						if(((JButton)obj).getName().equals("Aceptar"))
						{
							if(aplicar()) 
								cancelar();
						}
						else
							if(((JButton)obj).getName().equals("Cancelar"))
							{
								cancelar();
							}
							else
								if(((JButton)obj).getName().equals("Aplicar"))
									aplicar();
					}
					else if(obj instanceof JTextField)
					{
						if(aplicar()) 
							cancelar();						
					}
				}                
			};
			
			ColorSelectionModel model = selectorColor.getSelectionModel();
			// Keeps the large sample in step with every change to the chooser's selection model.
			model.addChangeListener(new ChangeListener()
			{
			  public void stateChanged(ChangeEvent evt)
			  {
			    ColorSelectionModel model = (ColorSelectionModel)evt.getSource();
			    colorMuestra.setBackground(model.getSelectedColor());
			  }
			});
			
			botonAceptar.addActionListener(botones);
			botonCancelar.addActionListener(botones);
			botonAplicar.addActionListener(botones);
		}

		/**
		 * Applies all settings and returns false if tree mode or the 3D offsets fail validation.
		 * The color and confirmation flag are stored even when it returns false.
		 */
		public boolean aplicar()  
		{
			boolean res =true;
			// Only the selected radio's color is written; with no radio selected, no color
			// changes.
			if(cambiarVertice.isSelected())
			{
				Configuracion.setColorVertice(selectorColor.getColor());
				colorVerticeMuestra.setBackground(selectorColor.getColor());
			}
			else
				if(cambiarVerticeSeleccionado.isSelected())
				{
					Configuracion.setColorVerticeSeleccionado(selectorColor.getColor());
					colorVerticeSeleccionadoMuestra.setBackground(selectorColor.getColor());
				}
				else
					if(cambiarVerticeSolucion.isSelected())
					{
						Configuracion.setColorVerticeSolucion(selectorColor.getColor());
						colorVerticeSolucionMuestra.setBackground(selectorColor.getColor());
					}
					else
						if(cambiarArista.isSelected())
						{
							Configuracion.setColorArista(selectorColor.getColor());
							colorAristaMuestra.setBackground(selectorColor.getColor());
						}
						else
							if(cambiarAristaSeleccionada.isSelected())
							{
								Configuracion.setColorAristaSeleccionada(selectorColor.getColor());
								colorAristaSeleccionadaMuestra.setBackground(selectorColor.getColor());
							}
							else
								if(cambiarAristaSolucion.isSelected())
								{
									Configuracion.setColorAristaSolucion(selectorColor.getColor());
									colorAristaSolucionMuestra.setBackground(selectorColor.getColor());
								}
			// Clearing the group means a second Apply without picking a radio again changes no
			// color.
			grupoRadio.clearSelection();
			// Repaints the editing panel so new colors show at once.
			panelEdicion.repaint();
			Configuracion.setPanelesConfirmacion(opcionConfirmacion.isSelected());
			
			// When validation fails, setModoArbol is not called, so the previous tree-mode value
			// stays in force.
			if(opcionModoArbol.isSelected())
			{
				String val = validacionesModoArbol();
				if(val.equals(""))
				{
					Configuracion.setModoArbol(true);
					validacionArriba.setVisible(false);
				}
				else
				{
					this.mostrarValidacion(val, false);
					res = false;
				}
			}
			else
			{
				Configuracion.setModoArbol(false);
				validacionArriba.setVisible(false);
			}
			// Desplazamiento 3D vigente, que se recupera si el nuevo no es válido
			Integer x3D = Configuracion.getX3D(), y3D = Configuracion.getY3D();
			// The previous offsets saved just above are restored on failure. If X parses but Y
			// does not, X is already stored and is reset; Y was never set. For example, "10" and
			// "abc" store 10, then restore the old X.
			try
			{
				Configuracion.setX3D(Integer.valueOf(opcionX3D.getText()));
				Configuracion.setY3D(Integer.valueOf(opcionY3D.getText()));
				validacionAbajo.setVisible(false);
			}
			catch(Exception e)
			{
				Configuracion.setX3D(x3D);
				this.mostrarValidacion("validacion7", true);
				res = false;
			}
			// Runs only when parsing succeeded, since a visible lower message means the text would
			// throw again here. Both bounds are inclusive: with PANEL_ANCHO = 500, an X of 500
			// passes and 501 restores both offsets and shows validacion3.
			if(!validacionAbajo.isVisible() && ((Integer.valueOf(opcionX3D.getText()) < -Constantes.PANEL_ANCHO ||
					Integer.valueOf(opcionX3D.getText()) > Constantes.PANEL_ANCHO) ||
					(Integer.valueOf(opcionY3D.getText()) < -Constantes.PANEL_ALTO ||
							Integer.valueOf(opcionY3D.getText()) > Constantes.PANEL_ALTO)))
			{
				Configuracion.setX3D(x3D);
				Configuracion.setY3D(y3D);
				this.mostrarValidacion("validacion3", true);
				res = false;
			}
			// Any failed check sets res to false and leaves the dialog open, even though the other
			// settings were already applied.
			return res;
		}

		/**
		 * Closing does not undo anything aplicar already stored in Configuracion.
		 */
		public void cancelar()  
		{
			this.setVisible(false);
			this.dispose();
		}

		/**
		 * texto is a bundle key, not display text; it is decoded like the other labels. abajo
		 * selects the lower (3D) label, otherwise the upper (tree-mode) label is used.
		 */
		public void mostrarValidacion(String texto, boolean abajo)
		{
			try
			{
				if(abajo)
				{
					validacionAbajo.setVisible(true);
					validacionAbajo.setText(new String(mensajes.getString(texto).getBytes("ISO-8859-1"),"UTF-8"));
				}
				else
				{
					validacionArriba.setVisible(true);
					validacionArriba.setText(new String(mensajes.getString(texto).getBytes("ISO-8859-1"),"UTF-8"));
				}
				logger.error("Error al cambiar opciones");
			}
			catch(UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
		
		/**
		 * Returns an empty string when the graph can be shown as a tree, otherwise the bundle key
		 * of the failing check.
		 */
		public String validacionesModoArbol()
		{
			String res = "";
			// Sets the matrix size used when no matrix is cached.
			int numeroVertices = panelEdicion.getGrafo().getVertices().size();

			int matrizDistancias[][];
			// A matrix cached in Resultados is reused; otherwise one is computed from the graph
			// and cached for later calls.
			if(Resultados.getMatriz() == null)
			{
				matrizDistancias = new int[numeroVertices][numeroVertices];
				Utilidades.CalcularMatriz(matrizDistancias,panelEdicion.getGrafo());
				Resultados.setMatriz(matrizDistancias);
			}
			else
			{
				matrizDistancias = Resultados.getMatriz();
			}

			try 
			{
				// Every entry off the diagonal must be neither 0 nor -1. Any such entry returns
				// validacion9 and clears the cache, so the next call recomputes the matrix.
				for (int f = 0; f < matrizDistancias.length; f++) 
				{
					for (int c = 0; c < matrizDistancias.length; c++) 
					{
						if ((matrizDistancias[f][c] == 0 || matrizDistancias[f][c] == -1) && f != c){
							throw new Exception();
						}
					}
				}
			}
			catch(Exception exc)        
			{
				Resultados.setMatriz(null);
				return "validacion9";
			}
			try 
			{
				// The cycle test runs only after the matrix check passes, so a graph failing both
				// reports validacion9. A cycle, or an exception from existeCiclo, gives
				// validacion8.
				if(Utilidades.existeCiclo(panelEdicion.getGrafo()))
					throw new Exception();
			}
			catch(Exception exc2)        
			{
				res = "validacion8";
			}
			return res;
		}

	}

}
