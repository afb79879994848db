/*
 * Opens the help or the About dialog when a button or menu item is activated, choosing by the
 * source component's name ("Ayuda" or "AcercaDe"). Both dialogs read their text from the
 * ResourceBundle held by the PanelEdicion passed in, and re-decode each string from Latin-1 bytes
 * into UTF-8. The About dialog places its labels with absolute bounds. The help dialog builds a
 * tree of five localized folders whose leaves each carry a URL to an HTML page. Selecting a leaf
 * loads that page into an editor pane beside the tree.
 */
package actions;

import core.PanelEdicion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;

import utils.Fuentes;
import utils.RutasIconos;

/**
 * Acción de los botones de AyudaAcercaDe. Contiene dos clases internas
 * (<b>ModalAcercaDe</b> y <b>ModalAyuda</b>) que contienen la estructura y
 * contenido de ambos apartados.
 */
public class AyudaAction implements ActionListener {
	/**
	 * Used only when a help page fails to load in the editor pane.
	 */
	private static Logger logger = Logger.getLogger(AyudaAction.class); // Generación
																		// de
																		// log
	private PanelEdicion panelEdicion;

	/**
	 * The panel is kept so that each click can ask it for the current message bundle, which is
	 * read when a dialog is built rather than here.
	 */
	public AyudaAction(PanelEdicion pEdicion) {
		panelEdicion = pEdicion;
	}

	/**
	 * Each activation builds a new dialog, so text reflects the bundle at click time; a dialog is
	 * hidden and disposed by its own Aceptar button.
	 */
	public void actionPerformed(ActionEvent e) {
		// Placeholder components let the name check below test both kinds of source in one
		// condition; the one not matching the event source gets the name "" so its equals call is
		// false instead of dereferencing a null name.
		JButton b = new JButton();
		JMenuItem m = new JMenuItem();
		if (e.getSource() instanceof JButton) {
			b = (JButton) e.getSource();
			m.setName("");
		} else if (e.getSource() instanceof JMenuItem) {
			b.setName("");
			m = (JMenuItem) e.getSource();
		}

		if (b.getName().equals("Ayuda") || m.getName().equals("Ayuda")) {
			ModalAyuda modal = new ModalAyuda(panelEdicion);
			modal.setVisible(true);
		} else if (b.getName().equals("AcercaDe")
				|| m.getName().equals("AcercaDe")) {
			// The About dialog only needs the bundle, while the help dialog takes the whole panel
			// and reads the bundle from it.
			ModalAcercaDe modal = new ModalAcercaDe(panelEdicion.getMensajes());
			modal.setVisible(true);
		}
	}

	/**
	 * Clase interna que construye la ventana de Acerca de..
	 */
	@SuppressWarnings("serial")
	private class ModalAcercaDe extends JDialog {
		private static final long serialVersionUID = 4347890234398224971L;

		private ModalAcercaDe(ResourceBundle mensajes) {

			JButton gnomito = new JButton();
			JLabel proyecto = new JLabel();
			JLabel autorTitulo = new JLabel();
			JLabel autor = new JLabel();
			JLabel convocatoriaTitulo = new JLabel();
			JLabel convocatoria = new JLabel();
			JLabel departamentoTitulo = new JLabel();
			JLabel departamento = new JLabel();
			JLabel tutorTitulo = new JLabel();
			JLabel tutor = new JLabel();
			JButton botonAceptar = new JButton();

			try {
				// Each character is turned back into its Latin-1 byte and the bytes are reread as
				// UTF-8, which recovers accented or non-Latin text that was stored as UTF-8 but
				// read as Latin-1.
				this.setTitle(new String(mensajes.getString("Acerca").getBytes(
						"ISO-8859-1"),"UTF-8"));
				proyecto.setText(new String(mensajes.getString("Proyecto")
						.getBytes("ISO-8859-1"),"UTF-8"));
				autorTitulo.setText(new String(mensajes
						.getString("AutorTitulo").getBytes("ISO-8859-1"),"UTF-8"));
				autor.setText(new String(mensajes.getString("Autor").getBytes(
						"ISO-8859-1"),"UTF-8"));
				convocatoriaTitulo.setText(new String(mensajes
						.getString("ConvocatoriaTitulo").getBytes(
								"ISO-8859-1"),"UTF-8"));
				convocatoria.setText(new String(mensajes
						.getString("Convocatoria").getBytes("ISO-8859-1"),"UTF-8"));
				departamentoTitulo.setText(new String(mensajes.getString(
						"DepartamentoTitulo").getBytes("ISO-8859-1"),"UTF-8"));
				departamento.setText(new String(mensajes
						.getString("Departamento").getBytes("ISO-8859-1"),"UTF-8"));
				tutorTitulo.setText(new String(mensajes
						.getString("TutorTitulo").getBytes("ISO-8859-1"),"UTF-8"));
				tutor.setText(new String(mensajes.getString("Tutor").getBytes(
						"ISO-8859-1"),"UTF-8"));
				botonAceptar.setText(new String(mensajes.getString("Aceptar")
						.getBytes("ISO-8859-1"),"UTF-8"));

			} catch (UnsupportedEncodingException e) {
				// If the charset were unsupported, the labels set before the failure keep their
				// text and the rest stay empty; the dialog is still built.
				e.printStackTrace();
			}

			JPanel arriba = new JPanel();
			JPanel medio1 = new JPanel();
			JPanel medio2 = new JPanel();
			JPanel abajo = new JPanel();

			// Chinese locales get Fuente0 and every other language gets Fuente2; the button and
			// title are left with their default font.
			if (!mensajes.getLocale().getLanguage().equals("zh")) {
				proyecto.setFont(Fuentes.Fuente2);
				autorTitulo.setFont(Fuentes.Fuente2);
				autor.setFont(Fuentes.Fuente2);
				convocatoriaTitulo.setFont(Fuentes.Fuente2);
				convocatoria.setFont(Fuentes.Fuente2);
				departamentoTitulo.setFont(Fuentes.Fuente2);
				departamento.setFont(Fuentes.Fuente2);
				tutorTitulo.setFont(Fuentes.Fuente2);
				tutor.setFont(Fuentes.Fuente2);
			} else {
				proyecto.setFont(Fuentes.Fuente0);
				autorTitulo.setFont(Fuentes.Fuente0);
				autor.setFont(Fuentes.Fuente0);
				convocatoriaTitulo.setFont(Fuentes.Fuente0);
				convocatoria.setFont(Fuentes.Fuente0);
				departamentoTitulo.setFont(Fuentes.Fuente0);
				departamento.setFont(Fuentes.Fuente0);
				tutorTitulo.setFont(Fuentes.Fuente0);
				tutor.setFont(Fuentes.Fuente0);
			}

			// These bounds take effect because the content pane's layout is set to null before the
			// dialog is shown, so each panel keeps the rectangle given here.
			arriba.setBounds(70, 10, 250, 25);
			arriba.add(proyecto);
			this.getContentPane().add(arriba);

			// The icon button sits at the left edge of medio1, to the left of the text columns
			// that start at x=90.
			gnomito.setBounds(0, 40, 58, 92);
			gnomito
					.setIcon(new ImageIcon(this.getClass().getClassLoader()
							.getResource(RutasIconos.Gnomito)));
			gnomito.setFocusable(false);

			// Rows are 30 pixels apart (y = 30, 60, 90, 120), with titles at x=90 and values at
			// x=200 in their own panels.
			autorTitulo.setBounds(90, 30, 200, 20);
			autor.setBounds(200, 30, 200, 20);

			convocatoriaTitulo.setBounds(90, 60, 200, 20);
			convocatoria.setBounds(200, 60, 200, 20);

			departamentoTitulo.setBounds(90, 90, 200, 20);
			departamento.setBounds(200, 90, 200, 20);

			tutorTitulo.setBounds(90, 120, 200, 20);
			tutor.setBounds(200, 120, 200, 20);

			// medio1 holds the values and the icon, and medio2 holds the titles; both use null
			// layouts so the child bounds set above are used as given.
			medio1.setBounds(20, 30, 380, 150);
			medio1.setLayout(null);
			medio1.add(gnomito);
			medio1.add(autor);
			medio1.add(convocatoria);
			medio1.add(departamento);
			medio1.add(tutor);
			this.getContentPane().add(medio1);

			medio2.setLayout(null);
			medio2.setBounds(17, 30, 380, 150);
			medio2.add(autorTitulo);
			medio2.add(convocatoriaTitulo);
			medio2.add(departamentoTitulo);
			medio2.add(tutorTitulo);
			this.getContentPane().add(medio2);

			botonAceptar.setName("Aceptar");
			botonAceptar.setPreferredSize(new Dimension(85, 28));
			// The button row lies below the 150-pixel-high middle panels, which end at y=180.
			abajo.setBounds(0, 180, 400, 40);
			abajo.add(botonAceptar);
			this.getContentPane().add(abajo);

			this.setSize(400, 260);
			this.setResizable(false);
			Toolkit kit = Toolkit.getDefaultToolkit();
			Dimension dim = kit.getScreenSize();
			// Centers the dialog on screen; for example a 1920x1080 screen and this 400x260 dialog
			// give x = 960 - 200 = 760 and y = 540 - 130 = 410.
			this.setLocation(dim.width / 2 - this.getWidth() / 2, dim.height
					/ 2 - this.getHeight() / 2);
			// Switching to a null layout after the panels are added leaves their bounds as the
			// only placement.
			this.getContentPane().setLayout(null);
			this.getContentPane().setBackground(new Color(189, 250, 107));
			
			// The listener checks the source's name as well as its type, so it reacts only to the
			// button named "Aceptar".
			ActionListener acept = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Object obj = e.getSource();
					if (obj instanceof JButton
							&& ((JButton) obj).getName().equals("Aceptar")) {
						ModalAcercaDe.this.aceptar();
					}
				}
			};
			botonAceptar.addActionListener(acept);
		}

		/**
		 * Hides the dialog and disposes it, releasing its native resources; a new instance is
		 * built on the next click.
		 */
		public void aceptar() {
			this.setVisible(false);
			this.dispose();
		}

	}

	/**
	 * Clase interna que construye la ventana de Ayuda.
	 */
	@SuppressWarnings("serial")
	private class ModalAyuda extends JDialog {
		private static final long serialVersionUID = -565829381163478656L;
		private JPanel panelContenedor;
		/**
		 * Each leaf of this tree carries an ElementoHtml whose URL is shown in panelDerecha when
		 * selected.
		 */
		private JTree panelIzquierda; // Tabla de contenidos
		private JEditorPane panelDerecha; // Panel contenedor de la página web
		private JButton botonAceptar;
		/**
		 * Read once from the panel in the constructor and used for every label, folder and leaf,
		 * and for the language that picks each HTML file.
		 */
		private ResourceBundle mensajes;

		private ModalAyuda(PanelEdicion pEdicion) {
			mensajes = pEdicion.getMensajes();
			botonAceptar = new JButton();

			// The bundle must be assigned before this call, since building the panel reads every
			// label from it.
			construirPanel();
		}

		private void construirPanel() {
			// The outer catch covers any failure while building the tree and panels, printing the
			// trace and leaving the dialog partly built.
			try {
				try {
					this
							.setTitle(new String(mensajes.getString("Ayuda")
									.getBytes("ISO-8859-1"),"UTF-8"));
					botonAceptar.setText(new String(mensajes.getString(
							"Aceptar").getBytes("ISO-8859-1"),"UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				// Sección de construcción de la tabla de contenidos.
				DefaultMutableTreeNode top = new DefaultMutableTreeNode(
						new String(mensajes.getString("TablaContenidos")
								.getBytes("ISO-8859-1"),"UTF-8"));
				// Fills the root with the folders and leaves before the JTree is created from it.
				this.crearCarpetas(top);

				// Panel izquierdo con la tabla de contenidos
				panelIzquierda = new JTree(top); // Panel izquierdo
				// Single selection means each event names one path, whose last component is the
				// chosen node.
				panelIzquierda.getSelectionModel().setSelectionMode(
						TreeSelectionModel.SINGLE_TREE_SELECTION);
				panelIzquierda.addTreeSelectionListener(new TreeSelectionListener() {
					@Override
					public void valueChanged(TreeSelectionEvent e) {
						DefaultMutableTreeNode node = (DefaultMutableTreeNode) e
								.getPath().getLastPathComponent();
						Object nodeInfo = node.getUserObject();
						// Folder nodes have children and are ignored; only leaves hold an
						// ElementoHtml, so the cast is limited to them.
						if (node.isLeaf()) {
							ElementoHtml nodo = (ElementoHtml) nodeInfo;
							mostrarElemento(nodo.ruta);
						}
					}
				});
				// Panel principal de la estructura de la Ayuda (contenedor de
				// paneles)
				this.panelContenedor = new JPanel();
				// The content pane uses a null layout, so these bounds place the container; inside
				// it the default FlowLayout of JPanel positions the split pane.
				this.panelContenedor.setBounds(0, 12, 705, 391);

				// Obtenemos el contenido dentro de un JScrollPane (para poder
				// añadirlo
				// en el JSplitPane)
				JScrollPane treeView = new JScrollPane(panelIzquierda);

				// Panel derecho de la ventana, donde se mostrará el contenido en
				// html
				panelDerecha = new JEditorPane();
				// Read-only so the help pages can be browsed but not altered.
				panelDerecha.setEditable(false);

				// Pequeño apaño para añadir el botón en el panel contenedor
				// (panel principal)
				botonAceptar.setName("Aceptar");
				// The button is added straight to the content pane with absolute bounds instead of
				// inside panelContenedor.
				botonAceptar.setBounds(310, 380, 85, 28);
				this.getContentPane().add(botonAceptar);

				// Obtenemos el contenido dentro de un JScrollPane (para poder
				// añadirlo
				// en el JSplitPane)
				JScrollPane htmlView = new JScrollPane(panelDerecha);

				JSplitPane splitPane = new JSplitPane(
						JSplitPane.HORIZONTAL_SPLIT);
				// In a horizontal split the top component is placed on the left and the bottom one
				// on the right, so the tree is left and the HTML view right.
				splitPane.setTopComponent(treeView);
				splitPane.setBottomComponent(htmlView);

				// Both sides share a 100x50 minimum, which limits how far the divider can be
				// dragged in either direction.
				Dimension minimumSize = new Dimension(100, 50);
				htmlView.setMinimumSize(minimumSize);
				htmlView.setPreferredSize(new Dimension(189, 256));

				treeView.setMinimumSize(minimumSize);
				treeView.setPreferredSize(new Dimension(179, 252));

				// The divider starts 200 pixels from the left edge and is drawn 20 pixels wide.
				splitPane.setDividerLocation(200);
				splitPane.setDividerSize(20);
				this.panelContenedor.add(splitPane);
				this.add(panelContenedor);

				splitPane.setBounds(11, 12, 567, 241);
				splitPane.setFocusTraversalPolicyProvider(true);
				// The FlowLayout of panelContenedor sizes the split pane from this preferred size
				// when it lays out its children.
				splitPane.setPreferredSize(new Dimension(669, 350));

				this.setSize(710, 450);
				this.setResizable(false);
				Toolkit kit = Toolkit.getDefaultToolkit();
				Dimension dim = kit.getScreenSize();
				this.setLocation(dim.width / 2 - this.getWidth() / 2,
						dim.height / 2 - this.getHeight() / 2);
				this.getContentPane().setLayout(null);
				// Same background color as the About dialog.
				this.getContentPane().setBackground(new Color(189, 250, 107));

			} catch (Exception e) {
				e.printStackTrace();
			}

			//** BOTONES
			ActionListener botones = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Object obj = e.getSource();
					if (obj instanceof JButton
							&& ((JButton) obj).getName().equals("Aceptar")) {
						// Hides and disposes the dialog, matching how the About dialog closes.
						ModalAyuda.this.setVisible(false);
						ModalAyuda.this.dispose();
					}
				}
			};
			botonAceptar.addActionListener(botones);
		}

		/**
		 * Método que lee el html de la ruta propuesta.
		 * 
		 * @param html
		 *            Ruta del html que se desea mostrar.
		 */
		private void mostrarElemento(URL html) {
			// setPage loads the URL into the editor pane, which then renders it as HTML.
			try {
				panelDerecha.setPage(html);
			} catch (IOException e) {
				// An I/O failure is logged and the previous page, if any, stays displayed.
				logger.error("Error al abrir la página de ayuda seleccionada");
			}
		}

		/**
		 * Adds five folders to the root in a fixed order, each filled with leaves; every leaf
		 * pairs a localized label with a base file name that ElementoHtml turns into a page URL.
		 */
		private void crearCarpetas(DefaultMutableTreeNode top) {

			try {
				// Both variables are reused: carpeta is replaced for each folder and elemento for
				// each leaf added to the current folder.
				DefaultMutableTreeNode carpeta = null;

				DefaultMutableTreeNode elemento = null;

				carpeta = new DefaultMutableTreeNode(new String(mensajes
						.getString("CrearGrafo").getBytes("ISO-8859-1"),"UTF-8"));
				// A folder is attached to the root before its leaves, so the tree order matches
				// the order of these calls.
				top.add(carpeta);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("PanelEdicion").getBytes(
								"ISO-8859-1"),"UTF-8"), "PanelEdicion"));
				carpeta.add(elemento);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("GrafoAleatorio")
								.getBytes("ISO-8859-1"),"UTF-8"), "Aleatorio"));

				carpeta.add(elemento);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("GrafoCiclo").getBytes(
								"ISO-8859-1"),"UTF-8"), "Ciclo"));
				carpeta.add(elemento);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("GrafoCompleto")
								.getBytes("ISO-8859-1"),"UTF-8"), "Completo"));
				carpeta.add(elemento);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("GrafoRueda").getBytes(
								"ISO-8859-1"),"UTF-8"), "Rueda"));
				carpeta.add(elemento);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("Arbol").getBytes(
								"ISO-8859-1"),"UTF-8"), "Arbol"));
				carpeta.add(elemento);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("ArbolEstrella").getBytes(
								"ISO-8859-1"),"UTF-8"), "Estrella"));
				carpeta.add(elemento);

				// The key "3D" and base name "3D" work like the others; base names need not match
				// the bundle keys, for example "ArbolEstrella" is paired with "Estrella".
				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("3D").getBytes(
								"ISO-8859-1"),"UTF-8"), "3D"));
				carpeta.add(elemento);

				// Carpeta: Manipular Grafo

				carpeta = new DefaultMutableTreeNode(new String(mensajes
						.getString("ManipularGrafo").getBytes("ISO-8859-1"),"UTF-8"));
				top.add(carpeta);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("AbrirGrafo").getBytes(
								"ISO-8859-1"),"UTF-8"), "Abrir"));
				carpeta.add(elemento);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("GuardarGrafo").getBytes(
								"ISO-8859-1"),"UTF-8"), "Guardar"));
				carpeta.add(elemento);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("BorrarGrafo").getBytes(
								"ISO-8859-1"),"UTF-8"), "Borrar"));
				carpeta.add(elemento);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("CambiarComponentes")
								.getBytes("ISO-8859-1"),"UTF-8"), "Cambiar"));
				carpeta.add(elemento);

				// Carpeta: Propiedades del Grafo

				carpeta = new DefaultMutableTreeNode(new String(mensajes
						.getString("PropiedadesGrafo").getBytes("ISO-8859-1"),"UTF-8"));
				top.add(carpeta);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("Matrices").getBytes(
								"ISO-8859-1"),"UTF-8"), "Matrices"));
				carpeta.add(elemento);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("TitGemelos").getBytes(
								"ISO-8859-1"),"UTF-8"), "Gemelos"));
				carpeta.add(elemento);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("VerticesAristas")
								.getBytes("ISO-8859-1"),"UTF-8"), "VerticesAristas"));
				carpeta.add(elemento);

				// Carpeta: Dimensión Métrica

				carpeta = new DefaultMutableTreeNode(new String(mensajes
						.getString("DimensionMetrica").getBytes("ISO-8859-1"),"UTF-8"));
				top.add(carpeta);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("CalcularDimensionMetrica")
								.getBytes("ISO-8859-1"),"UTF-8"), "Dimension"));
				carpeta.add(elemento);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("VerResultados").getBytes(
								"ISO-8859-1"),"UTF-8"), "Resultados"));
				carpeta.add(elemento);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("MasDetalles").getBytes(
								"ISO-8859-1"),"UTF-8"), "Detalles"));
				carpeta.add(elemento);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("LimpiarResultados")
								.getBytes("ISO-8859-1"),"UTF-8"), "Limpiar"));
				carpeta.add(elemento);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("AplicarDijkstra")
								.getBytes("ISO-8859-1"),"UTF-8"), "Dijkstra"));
				carpeta.add(elemento);

				// Carpeta: Personalizar

				carpeta = new DefaultMutableTreeNode(new String(mensajes
						.getString("Personalizar").getBytes("ISO-8859-1"),"UTF-8"));
				top.add(carpeta);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("opciones").getBytes(
								"ISO-8859-1"),"UTF-8"), "Opciones"));
				carpeta.add(elemento);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("Zoom").getBytes(
								"ISO-8859-1"),"UTF-8"), "Zoom"));
				carpeta.add(elemento);

				elemento = new DefaultMutableTreeNode(new ElementoHtml(
						new String(mensajes.getString("Idiomas").getBytes(
								"ISO-8859-1"),"UTF-8"), "Idiomas"));
				carpeta.add(elemento);

			} catch (UnsupportedEncodingException e) {
				// A charset failure here stops adding nodes, leaving only the folders and leaves
				// added before it.
				e.printStackTrace();
			}
		}

		/**
		 * Clase para almacenar los elementos estructurales de la Ayuda.
		 */
		private class ElementoHtml {
			/**
			 * The localized label; toString returns it so the JTree shows this text for the leaf.
			 */
			public String nombre;
			public URL ruta;

			/**
			 * The help file path is built from the base name and the bundle's language; for
			 * example "Ciclo" under a Spanish bundle gives "html/Ciclo_es.html".
			 */
			public ElementoHtml(String carpeta, String html) {
				nombre = carpeta;
				String idioma = mensajes.getLocale().getLanguage();
				String htmlRuta = new StringBuilder("html/").append(html)
						.append("_").append(idioma).append(".html").toString();

				// Resolved through the class loader, so the page is looked up on the classpath and
				// ruta is null if no file has that name.
				this.ruta = getClass().getClassLoader().getResource(htmlRuta);
			}

			/**
			 * JTree renders a node by its user object's toString, so this decides the text shown
			 * for each leaf.
			 */
			public String toString() {
				return nombre;
			}
		}
	}

}
