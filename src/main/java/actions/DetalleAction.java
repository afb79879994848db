/*
 * Opens a dialog that pages through the solution sets kept by Resultados, ten per page. For the
 * set picked in the list, it shows a table with each vertex's distance vector, and on accept
 * passes that set to ResultadosAction.mostrarResultado. actionPerformed opens this dialog only
 * when results exist; otherwise it shows an information message. The outer conjuntoSeleccionado
 * field is shared: the list selection listener writes it and aceptar reads it. The paging methods
 * rebuild the page from Resultados.getResultados() each time, and the only record of the current
 * page is the number text in the numero field.
 */
package actions;

import business.Resultados;
import business.Vertice;

import core.ModalAceptar;
import core.PanelEdicion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

import utils.Constantes;
import utils.Fuentes;
import utils.RutasIconos;
import utils.Utilidades;

/**
 * Clase que se encarga de controlar el panel de resultados así como la ventana modal de detalle.
 *
 */
public class DetalleAction implements ActionListener{
	
	/** Logger. */
	private static Logger logger = Logger.getLogger(DetalleAction.class);
	
	/** Instancia único a implementar.*/
	private PanelEdicion panelEdicion;
	
	/** Conjunto resolutivo seleccionado.*/
	private ArrayList<Integer> conjuntoSeleccionado;
	
	/**
	 * Constructor de DetalleAction.
	 * @param pEdicion Contexto a implementar
	 */
	public DetalleAction(PanelEdicion pEdicion){
		panelEdicion=pEdicion;
		// Starts empty, so an accept with no selection does not call mostrarResultado.
		conjuntoSeleccionado = new ArrayList<Integer>();
	}
	
	/**
	 * Opens the detail dialog when Utilidades.esVaciaONula returns false for the stored results;
	 * otherwise it shows ModalAceptar with the "NoHayResultados" message key.
	 */
	@Override
	/**
	 * Gestiona las acciones elementales de la ventana modal de detalle.
	 */
	public void actionPerformed(ActionEvent e) {
		// Hay resultados que mostrar
		if (!Utilidades.esVaciaONula(Resultados
					.getResultados())) {
			// The constructor builds all content and fills the first page, so the dialog is
			// complete before setVisible shows it.
			ModalDetalle modal = new ModalDetalle();
			modal.setVisible(true);
		}
		
		// No hay resultados que mostrar
		else{
			ModalAceptar modal = new ModalAceptar(panelEdicion.getMensajes(),Constantes.INFORMACION,"NoHayResultados");
			modal.setVisible(true);
		}
	}
	
	/**
	 * Clase interna que construye el panel de detalle.
	 *
	 */
	private class ModalDetalle extends JDialog{
		/**Número de serialización de ModalDetalle. */
		private static final long serialVersionUID = 6674478966138824870L;
		
		/** Bundle de mensajes. */
		private ResourceBundle mensajes;
		
		/** Panel principal. */
		private JPanel panelDetalle;
		
		/** Panel de la lista de resultados. */
		private JPanel panelConjuntos;

		/** Panel de botones de avance de página. */
		private JPanel panelFlechas;
		
		/** Panel de detalles de cada conjunto resolutivo. */
		private JPanel panelDistancias;
		

		/** Scroll panel para la lista de resultados. */
		private JScrollPane scrollConjuntos;
		
		/** Botón con flecha de página de inicio. */
		private JButton flecha1 = new JButton();
		
		/** Botón con flecha de página previa. */
		private JButton flecha2 = new JButton();
		
		/** Caja de texto que muestra la página ó ir a la que se desea. */
		private JTextField numero = new JTextField();
		
		/** Botón con flecha de página siguiente. */
		private JButton flecha3 = new JButton();
		
		/** Botón con flecha de página de final. */
		private JButton flecha4 = new JButton();

		/** Scroll panel para los detalles de cada conjunto. */
		private JScrollPane scrollDistancias;
		
		/** Lista de resultados mostrados en páginas. */
		private JList listaConjuntos;
		
		/** Conjunto de resultados de una página concreta. */
		private Vector<ArrayList<Integer>> pagina;
		
		/** Modelo de datos de la lista anterior. */
		private ListModel modeloConjuntos;

		/** Tabla de distancias de un conjunto concreto. */
		private JTable tablaDistancias;
		
		/** Botón aceptar: vuelca el contenido resolver sobre el panel de edición. */
		private JButton botonAceptar;

		
		/**
		 * Constructor de Modal.
		 */
		private ModalDetalle(){
			super();

			// Reset for every new dialog so a set chosen in an earlier opening is not applied when
			// Accept is pressed without a new selection.
			conjuntoSeleccionado = new ArrayList<Integer>();
		
			// Must be read before construirPanel, which takes the locale and every label text from
			// this bundle.
			mensajes = panelEdicion.getMensajes();

			construirPanel();
		}

		/** Inicializa el panel. */
		private void construirPanel() {
			Font fuente;
			
			panelDetalle = new JPanel();
			panelConjuntos = new JPanel();
			panelFlechas = new JPanel();
			panelDistancias = new JPanel();
			

			listaConjuntos = new JList();
			// No vertical scrollbar because a page holds at most ten sets; moving between pages is
			// done with the arrow buttons instead.
			scrollConjuntos = new JScrollPane(
					JScrollPane.VERTICAL_SCROLLBAR_NEVER,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollDistancias = new JScrollPane(
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			
			// Placeholder model only; irAInicio below replaces it through setListData with the
			// first page of sets.
			modeloConjuntos = new DefaultComboBoxModel(new String[] { "" });
			botonAceptar = new JButton();
	
			// inicializo la listaConjuntos
			listaConjuntos.setModel(modeloConjuntos);
			// Single selection lets the listener read one set with getSelectedValue.
			listaConjuntos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			listaConjuntos.setBackground(new Color(230, 250, 185));
			
			// Fills page one and writes "1" into numero, which retroceder, avanzar and irAPagina
			// later parse as the current page.
			irAInicio();

			scrollConjuntos.setBounds(21, 30, 200, 180);
			scrollConjuntos.getHorizontalScrollBar().setPreferredSize(new Dimension(0, 15));
			scrollConjuntos.setViewportView(listaConjuntos);

			panelConjuntos.setBounds(10, 10, 250, 230);
			// Null layouts throughout, so every child needs the explicit setBounds calls given
			// here.
			panelConjuntos.setLayout(null);
			panelConjuntos.add(scrollConjuntos);
			panelDetalle.add(panelConjuntos);
			
			panelFlechas.setBounds(70, 200, 120, 100);
			panelFlechas.setLayout(null);

			flecha1.setBounds(0, 30, 20, 20);
			// These component names are the keys the shared button listener compares with equals,
			// so renaming one breaks its action.
			flecha1.setName("Principio");
			flecha1.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Principio)));
			panelFlechas.add(flecha1);
			
			flecha2.setBounds(20, 30, 20, 20);
			flecha2.setName("Atras");
			flecha2.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Atras)));
			panelFlechas.add(flecha2);
			
			numero.setBounds(40, 30, 40, 20);
			panelFlechas.add(numero);

			flecha3.setBounds(80, 30, 20, 20);
			flecha3.setName("Adelante");
			flecha3.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Adelante)));
			panelFlechas.add(flecha3);
			
			flecha4.setBounds(100, 30, 20, 20);
			flecha4.setName("Final");
			flecha4.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Final)));
			panelFlechas.add(flecha4);
			
			panelDetalle.add(panelFlechas);
			
			panelDetalle.setBounds(12, 12, 600, 320);
			panelDetalle.setLayout(null);
			
			//contenedor modal.
			this.getContentPane().setBackground(new Color(189, 250, 107));
			this.getContentPane().setLayout(null);
			this.getContentPane().add(panelDetalle);

			// configura el idioma y el tipo de fuente
			if (!mensajes.getLocale().getLanguage().equals("zh")) {
				fuente = Fuentes.Fuente2;
			} else {
				fuente = Fuentes.Fuente0;
			}
			// Each bundle string is turned back into bytes as ISO-8859-1 and decoded as UTF-8,
			// which recovers UTF-8 text that the properties loader read as Latin-1. If an encoding
			// error is thrown, the catch only prints it, and the titles after that point stay
			// unset.
			try {
				panelConjuntos.setBorder(BorderFactory.createTitledBorder(BorderFactory
						.createEmptyBorder(), new String(mensajes.getString(
						"ConjuntosResolutivos").getBytes("ISO-8859-1"), "UTF-8"), TitledBorder.LEADING,
						TitledBorder.TOP, fuente, new Color(128, 128, 64)));
				panelDistancias.setBorder(BorderFactory.createTitledBorder(BorderFactory
						.createEmptyBorder(), new String(mensajes.getString(
						"DetalleDist").getBytes("ISO-8859-1"), "UTF-8"), TitledBorder.LEADING,
						TitledBorder.TOP, fuente, new Color(128, 128, 64)));

				this.setTitle(new String(mensajes.getString("Detalle")
						.getBytes("ISO-8859-1"), "UTF-8"));
				botonAceptar.setText(new String(mensajes.getString("Aceptar")
						.getBytes("ISO-8859-1"), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			scrollDistancias.setBounds(21, 30, 200, 210);
			
			panelDistancias.setBounds(275, 10, 250, 260);
			panelDistancias.setLayout(null);
			panelDistancias.add(scrollDistancias);

			botonAceptar.setBounds(230, 310, 85, 28);
			botonAceptar.setName("Aceptar");
			this.getContentPane().add(botonAceptar);
			
			panelDetalle.add(panelDistancias);

			// Fixed size, then centred: on a 1920x1080 screen the location is (960-280, 540-187) =
			// (680, 353).
			this.setSize(560, 375);
			this.setResizable(false);

			Toolkit kit = Toolkit.getDefaultToolkit();
			Dimension dim = kit.getScreenSize();
			setLocation(dim.width / 2 - (this.getWidth()) / 2, dim.height / 2
					- (this.getHeight()) / 2);


			// Runs on every selection change. Because setListData on a page change can leave the
			// selection empty, the isSelectionEmpty check skips those events.
			class pulsarLista implements ListSelectionListener{
				public void valueChanged(ListSelectionEvent e) {
				    JList lista = (JList) e.getSource();

					if (!lista.isSelectionEmpty()){
						// Unchecked cast; the list items are the ArrayList<Integer> sets placed in
						// pagina by the paging methods.
						conjuntoSeleccionado = (ArrayList<Integer>) lista.getSelectedValue();

	   					Integer[] medidas;

						ArrayList<Vertice> vertices = panelEdicion.getGrafo().getVertices();

	   					String medidasString;

	   					// One row per vertex in the graph's vertex order: column 0 holds the
	   					// vertex id, column 1 the bracketed distance list.
	   					String[][] resultado= new String[vertices.size()][2];

	   					for (int x=0;x<vertices.size();x++){
	   						// Computed from the vertex index x, the selected set and the matrix
	   						// stored in Resultados.
	   						medidas = Utilidades.obtenerDistanciasResolutivas(x,conjuntoSeleccionado,panelEdicion,Resultados.getMatriz());
	   						resultado[x][0] = String.valueOf(vertices.get(x).getId());

	   						// Joins the values with commas inside brackets: {1,0,2} gives
	   						// "[1,0,2]" and an empty array gives "[]".
	   						medidasString = "[";
	   						for (int i = 0;i<medidas.length;i++) {
	   							medidasString += String.valueOf(medidas[i]);
	   							if (i+1 != medidas.length) {
	   								medidasString += ",";
	   							}
	   						}
	   						medidasString += "]";

	   						resultado[x][1] = medidasString;
	   					}

						try{

						TableModel modeloDistancias = new DefaultTableModel(resultado, new String[] {
								new String(mensajes.getString("abreviaturaVertice").getBytes("ISO-8859-1"),"UTF-8"),
								new String(mensajes.getString("Distancia").getBytes("ISO-8859-1"),"UTF-8")});

						// A new table is built for every selection and placed in the scroll
						// viewport, replacing the previous one.
						tablaDistancias = new JTable();

						scrollDistancias.getHorizontalScrollBar().setPreferredSize(new Dimension(0, 15));
						scrollDistancias.getVerticalScrollBar().setPreferredSize(new Dimension(15, 0));
						scrollDistancias.setViewportView(tablaDistancias);
						tablaDistancias.setModel(modeloDistancias);
						// Columns are found by identifier, so the lookup strings must decode
						// exactly as the header names given to the model above.
						tablaDistancias.getColumn(new String(mensajes.getString("abreviaturaVertice").getBytes("ISO-8859-1"),"UTF-8")).setMaxWidth(40);
						tablaDistancias.getColumn(new String(mensajes.getString("abreviaturaVertice").getBytes("ISO-8859-1"),"UTF-8")).setMinWidth(40);
						tablaDistancias.getColumn(new String(mensajes.getString("Distancia").getBytes("ISO-8859-1"),"UTF-8")).setMinWidth(158);
						tablaDistancias.getColumn(new String(mensajes.getString("Distancia").getBytes("ISO-8859-1"),"UTF-8")).setMaxWidth(800);
						tablaDistancias.setSize(275, 50);
						tablaDistancias.setCellSelectionEnabled(true);
						// Disabled so the cells cannot be edited, since DefaultTableModel cells
						// are editable by default.
						tablaDistancias.setEnabled(false);
						tablaDistancias.getTableHeader().setDoubleBuffered(false);
						tablaDistancias.getTableHeader().setBounds(0, 0, 287, 18);
						// With auto-resize off, the fixed widths hold and long distance vectors
						// scroll horizontally instead of being squeezed.
						tablaDistancias.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
						}catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
				    }
				}
			}
			pulsarLista lselectorLista = new pulsarLista();


			// One listener for all controls: buttons are told apart by getName, and the text field
			// fires when Enter is pressed in it.
			ActionListener pulsarBotones = new ActionListener(){

				public void actionPerformed(ActionEvent e) {
					Object obj = e.getSource();
					if (obj instanceof JButton){
						if (((JButton) obj).getName().equals("Aceptar")){
							aceptar();
						} else if ( ((JButton) obj).getName().equals("Principio") ){
							irAInicio();
						} 
						else if ( ((JButton) obj).getName().equals("Atras") ){
							retroceder();
						} 
						else if ( ((JButton) obj).getName().equals("Adelante") ){
							avanzar();
						} 
						else if ( ((JButton) obj).getName().equals("Final") ){
							irAFin();
						} 
					} else if (obj instanceof JTextField){
						irAPagina();
					}
				}

			};
			botonAceptar.addActionListener(pulsarBotones);
			numero.addActionListener(pulsarBotones);
			flecha1.addActionListener(pulsarBotones);
			flecha2.addActionListener(pulsarBotones);
			flecha3.addActionListener(pulsarBotones);
			flecha4.addActionListener(pulsarBotones);
			listaConjuntos.addListSelectionListener(lselectorLista);
			
		}

		/**
		 * Acciones al pular el botón aceptar.
		 */
		public void aceptar() {
			// Hands on the chosen set only if one was selected; the dialog is closed and disposed
			// in every case.
			if (!Utilidades.esVaciaONula(conjuntoSeleccionado)) {
				ResultadosAction.mostrarResultado(conjuntoSeleccionado);
			}
			this.setVisible(false);
			this.dispose();
		}
		

		/** Ir a primera página. */
		public void irAInicio(){
			pagina = new Vector<ArrayList<Integer>>();

			Vector<ArrayList<Integer>> resultados = Resultados.getResultados();
			// Takes at most the first ten sets; with 4 results the page holds indexes 0..3.
			int maximo = Math.min(resultados.size(), 10);
			for (int i=0; i<maximo; i++) {
				pagina.add(resultados.get(i));
			}

			listaConjuntos.setListData(pagina);

			// inicializa el textfield
			numero.setText("1");

			logger.info("Ir a primera página de resultados");
		}

		/** Ir a página anterior. */
		public void retroceder(){
			// The current page comes from the field text, so it depends on numero holding a
			// number.
			Integer numeroPagina = Integer.valueOf(numero.getText());
			if (numeroPagina > 1){
				pagina = new Vector<ArrayList<Integer>>();

				Vector<ArrayList<Integer>> resultados = Resultados.getResultados();
				int maximo = Math.min(resultados.size(), 10*(numeroPagina-1));
				// Page n-1 covers indexes 10*(n-2) up to 10*(n-1)-1; from page 3 this shows
				// indexes 10..19. On page 1 nothing changes except the log.
				int minimo = 10*(numeroPagina-2);
				for (int i = minimo; i<maximo; i++) {
					pagina.add(resultados.get(i));
				}

				listaConjuntos.setListData(pagina);
				
				numero.setText(String.valueOf(numeroPagina-1));
			}
			logger.info("Ir a página anterior de resultados");
		}

		/** Ir a página siguiente. */
		public void avanzar(){
			Integer numeroPagina = Integer.valueOf(numero.getText());
			Vector<ArrayList<Integer>> resultados = Resultados.getResultados();
			// Float division decides whether another page exists: with 25 results, 2 < 2.5 moves
			// to page 3 (indexes 20..24), while 3 < 2.5 stops. With 20 results, 2 < 2.0 is false,
			// so page 2 is the last.
			if (numeroPagina < (resultados.size()/10f) ){
				pagina = new Vector<ArrayList<Integer>>();
				
				int maximo = Math.min(resultados.size(), 10*(numeroPagina+1));
				for (int i = 10*numeroPagina; i<maximo; i++) {
					pagina.add(resultados.get(i));
				}
				
				listaConjuntos.setListData(pagina);
				
				numero.setText(String.valueOf(numeroPagina+1));
			}
			logger.info("Ir a página siguiente de resultados");
		}

		/** Ir a última página de resultados. */
		public void irAFin(){
			pagina = new Vector<ArrayList<Integer>>();

			Vector<ArrayList<Integer>> resultados = Resultados.getResultados();
			int maximo = resultados.size();
			// Integer division gives the start of the last page: 25 results give 24/10*10 = 20,
			// and 20 results give 19/10*10 = 10, showing indexes 10..19.
			for (int i=(maximo-1)/10*10; i<maximo; i++) {
				pagina.add(resultados.get(i));
			}

			listaConjuntos.setListData(pagina);
			
			// The last page number rounds up, so 25 results give 3 and 20 give 2.
			numero.setText(String.valueOf((int)Math.ceil(maximo/10f)));

			logger.info("Ir a última página de resultados");
		}
		
		/** Ir a página introducida. */
		public void irAPagina() {
			Integer numeroPagina;
			try {
				numeroPagina = Integer.valueOf(numero.getText());
			} catch (NumberFormatException e) {
				// Text that is not a number counts as 0, which falls through to the first page
				// below.
				numeroPagina = 0;
			}
			Vector<ArrayList<Integer>> resultados = Resultados.getResultados();
			int maximo = resultados.size();

			// Numbers below 1 go to the first page and numbers past the last page go to irAFin. A
			// valid page n shows indexes 10*(n-1) up to min(size, 10n)-1; for example, page 3 of
			// 25 shows 20..24.
			if (numeroPagina < 1) {
				irAInicio();
			} else if (numeroPagina <= (int)Math.ceil(maximo/10f)) {
				pagina = new Vector<ArrayList<Integer>>();
				int fin = Math.min(maximo, 10*numeroPagina);
				for (int i=10*(numeroPagina-1); i<fin; i++) {
					pagina.add(resultados.get(i));
				}

				listaConjuntos.setListData(pagina);
			} else {
				irAFin();
			}
		}
	}
	

}
