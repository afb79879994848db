/*
 * Saves the edit panel's graph to a .gra text file through a dialog that holds a file chooser, a
 * name field and accept and cancel buttons. Each click builds a fresh dialog. Accepting resolves
 * the target path, writes a four-line header followed by four lines per vertex and four per edge,
 * and then closes the dialog. If anything fails, it logs an error and shows an error notice
 * instead.
 */
package actions;

import business.Arista;
import business.Grafo;
import business.Vertice;

import core.ModalAceptar;
import core.PanelEdicion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.log4j.Logger;

import utils.Constantes;
import utils.Fuentes;

public class GuardarAction implements ActionListener{

	private static Logger logger = Logger.getLogger(GuardarAction.class);
	private PanelEdicion panelEdicion;

	/**
	 * Constructor
	 * 
	 * Recibe un parametro de tipo Panel de edicion que contiene el grafo
	 * 
	 * @param pEdicion
	 *            - un objeto de tipo PanelEdicion
	 */
	public GuardarAction(final PanelEdicion pEdicion) {
		this.panelEdicion = pEdicion;
	}

	@Override
	public void actionPerformed(final ActionEvent e){
		// A new dialog per click, so chooser state and the typed name never carry over; a JDialog
		// is modeless by default, so this call returns at once.
		ModalGuardar modal = new ModalGuardar();
		modal.setVisible(true);
	}

	/**
	 * Clase que permite crear un modal que va a permitir guardar un grafo en un archivo de extension .gra
	 * 
	 */
	private class ModalGuardar extends JDialog {

		private static final long serialVersionUID = 7598062286376439474L;
		private ResourceBundle mensajes;
		/**
		 * When the chooser has a selected file, that file takes precedence over the typed name.
		 */
		private JFileChooser selectorArchivo = new JFileChooser();
		/**
		 * Name used only when no file is selected in the chooser; ".gra" is appended to it.
		 */
		private JTextArea nombre = new JTextArea();

		private ModalGuardar() {
			this.mensajes = panelEdicion.getMensajes();
			construirPanel();
		}

		private void construirPanel() {
			JPanel panelContenedor = new JPanel();
			JButton botonAceptar = new JButton();
			JButton botonCancelar = new JButton();
			try {
				this.setTitle(new String(this.mensajes.getString("Guardar").getBytes("ISO-8859-1"), "UTF-8"));
				botonAceptar.setText(new String(mensajes.getString("Aceptar").getBytes("ISO-8859-1"), "UTF-8"));
				botonCancelar.setText(new String(mensajes.getString("Cancelar").getBytes("ISO-8859-1"), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Colours only the chooser's direct children, not the components nested inside them.
			for (int i = 0; i < this.selectorArchivo.getComponentCount(); i++) {
				this.selectorArchivo.getComponent(i).setBackground(new Color(189, 250, 107));
			}
			// The filter only limits which files are listed; it does not add the extension to the
			// chosen path.
			this.selectorArchivo.setFileFilter(new FileNameExtensionFilter("Grafo \t (*.gra)", "gra"));
			this.nombre.setBounds(12, 230, 476, 20);
			this.nombre.setBackground(Color.WHITE);
			this.nombre.setFont(Fuentes.Fuente1);
			botonAceptar.setName("Aceptar");
			botonCancelar.setName("Cancelar");
			botonAceptar.setBounds(160, 265, 85, 28);
			botonCancelar.setBounds(260, 265, 85, 28);
			// The negative offset hides the panel's own margin, so the chooser fills the top 230
			// px, just above the name field at y=230.
			panelContenedor.setBounds(-5, -5, 508, 230);
			panelContenedor.add(selectorArchivo);
			this.getContentPane().add(this.nombre);
			this.getContentPane().add(panelContenedor);
			this.getContentPane().add(botonAceptar);
			this.getContentPane().add(botonCancelar);
			this.getContentPane().setBackground(new Color(189, 250, 107));
			// Null layout, so the setBounds values above decide placement.
			getContentPane().setLayout(null);
			this.setSize(508, 335);
			this.setResizable(false);
			Toolkit kit = Toolkit.getDefaultToolkit();
			Dimension dim = kit.getScreenSize();
			int xPos = (dim.width / 2) - (this.getWidth() / 2);
			int yPos = (dim.height / 2) - (this.getHeight() / 2);
			this.setLocation(xPos, yPos);
			ActionListener botones = new ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent e) {
					Object obj = e.getSource();
					if (obj instanceof JButton) {
						// Dispatches on the component names set above, so one listener serves both
						// buttons.
						if (((JButton) obj).getName().equals("Aceptar")) {
							aceptar();
						} else if (((JButton) obj).getName().equals("Cancelar")) {
							cancelar();
						}
					}
				}
			};
			botonAceptar.addActionListener(botones);
			botonCancelar.addActionListener(botones);
		}

		/**
		 * Permite guardar el grafo en formato .gra
		 */
		public void aceptar() {
			BufferedWriter bw = null;
			try {
				String filename = "";
				// A selected file is used verbatim; otherwise the path is built from the chooser's
				// current folder, e.g. typing "red" in folder D gives D/red.gra.
				if (selectorArchivo.getSelectedFile() != null) {
					filename = selectorArchivo.getSelectedFile().getAbsolutePath();
				} else {
					filename = selectorArchivo.getCurrentDirectory().getAbsolutePath() + File.separator + nombre.getText() + ".gra";
				}
				// FileWriter creates or overwrites the file using the platform default encoding.
				bw = new BufferedWriter(new FileWriter(filename));
				Grafo grafo = panelEdicion.getGrafo();
				// Header, one value per CRLF-ended line: edge count, vertex count, then the
				// graph's verticeId and aristaId values. E.g. 2 vertices and 1 edge give 4 + 2x4 +
				// 1x4 = 16 lines.
				bw.write(Integer.toString(grafo.getAristas().size()) + "\r\n");
				bw.write(Integer.toString(grafo.getVertices().size()) + "\r\n");
				bw.write(Integer.toString(grafo.getVerticeId()) + "\r\n");
				bw.write(Integer.toString(grafo.getAristaId()) + "\r\n");
				int i = 0;
				int j = 0;
				Vertice nAux = null;
				if (grafo.getVertices().size() > 0) {
					for (i = 0; i < grafo.getVertices().size(); i++) {
						nAux = grafo.getVertices().get(i);
						// Per vertex: its id, the x and y of its point, and the selected flag
						// written as true or false.
						bw.write(Integer.toString(nAux.getId()) + "\r\n");
						bw.write(Integer.toString(nAux.getPunto().x) + "\r\n");
						bw.write(Integer.toString(nAux.getPunto().y) + "\r\n");
						bw.write(nAux.isSeleccionado() + "\r\n");
					}
				}
				Arista aAux = null;
				if (grafo.getAristas().size() > 0) {
					for (j = 0; j < grafo.getAristas().size(); j++) {
						aAux = grafo.getAristas().get(j);
						// Per edge: its id, the ids of its origin and destination vertices, and
						// its selected flag; edges refer to vertices only by id.
						bw.write(Integer.toString(aAux.getId()) + "\r\n");
						bw.write(Integer.toString(aAux.getVerticeOrigen().getId()) + "\r\n");
						bw.write(Integer.toString(aAux.getVerticeDestino().getId()) + "\r\n");
						bw.write(aAux.isSeleccionada() + "\r\n");
					}
				}
				// cierra buffer de escritura
				bw.flush();
				bw.close();
				logger.info("Grafo guardado correctamente");
				// Reached only after a complete write, so the dialog stays open when saving fails.
				this.cancelar();
			} catch (Throwable exc) {
				error();
			} finally {
				try {
					if (bw != null) {
						// Closing a writer that was already closed on success has no further
						// effect.
						bw.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Permite cerrar la ventana modal
		 */
		public void cancelar() {
			this.setVisible(false);
			this.dispose();
		}

		/**
		 * Permite mostrar un mensaje de error al guardar el grafo
		 */
		public void error() {
			logger.error("Error al guardar el grafo");
			// The error notice uses the panel's current bundle with the ErrorGuardarGrafo key.
			ModalAceptar modal = new ModalAceptar(panelEdicion.getMensajes(), Constantes.ERROR, "ErrorGuardarGrafo");
			modal.setVisible(true);
		}
	}
}
