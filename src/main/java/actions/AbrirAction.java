/*
 * Loads a graph from a file picked in a modal dialog and puts it into the edit panel, updating the
 * counts shown on the info panel. Each action creates a new dialog. Its Aceptar button reads
 * either a .gra text file (a header, then vertex and edge records line by line) or a .csv
 * adjacency file (one row per vertex, with the vertices laid out on a circle). Both paths build a
 * new Grafo, hand it to panelEdicion, clear the matrix in Resultados and close the dialog. Any
 * other extension or any thrown error opens an error modal instead.
 */
package actions;

import business.Arista;
import business.Configuracion;
import business.Grafo;
import business.Resultados;
import business.Vertice;

import core.ModalAceptar;
import core.PanelEdicion;
import core.PanelInfo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.log4j.Logger;

import com.csvreader.CsvReader;
import utils.Constantes;
import utils.Utilidades;

public class AbrirAction implements ActionListener {
	
	// Logger
	private static Logger logger = Logger.getLogger(AbrirAction.class);
	
	/**
	 * Replaced by a new Grafo on every successful load; it is only assigned, never cleared.
	 */
	private Grafo grafo;
	private PanelEdicion panelEdicion;
	private PanelInfo panelInfo;
	
	public AbrirAction(PanelEdicion pEdicion, PanelInfo pInfo) {
		this.panelEdicion = pEdicion;
		this.panelInfo = pInfo;
	}

	/**
	 * A new dialog is built on every action, so the chooser's folder and filters are not kept
	 * between openings.
	 */
	public void actionPerformed(ActionEvent e) {
		ModalAbrir modal = new ModalAbrir();
		modal.setVisible(true);
	}


	private class ModalAbrir extends JDialog {
		
		private static final long serialVersionUID = 8933585531600354991L;
		
		private ResourceBundle mensajes;
		private JFileChooser selectorArchivo = new JFileChooser();
	
		private ModalAbrir() {
			
			mensajes = panelEdicion.getMensajes();
			
			construirPanel();
		}
		
		
		private void construirPanel() {
			
			JPanel panelContenedor = new JPanel();
			JButton botonAceptar = new JButton();
			JButton botonCancelar = new JButton();
			
			// Each label is re-encoded as ISO-8859-1 bytes and decoded as UTF-8, so UTF-8 text
			// read as Latin-1 shows correctly; if that fails the labels stay blank but the dialog
			// still opens.
			try {
				// Establecer los textos
				setTitle(new String(mensajes.getString("Abrir").getBytes("ISO-8859-1"), "UTF-8"));
				botonAceptar.setText(new String(mensajes.getString("Aceptar").getBytes("ISO-8859-1"), "UTF-8"));
				botonCancelar.setText(new String(mensajes.getString("Cancelar").getBytes("ISO-8859-1"), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			// Crear los filtros del selector de archivos
			selectorArchivo.addChoosableFileFilter(new FileNameExtensionFilter("Excel \t (*.csv)", "csv"));
			selectorArchivo.addChoosableFileFilter(new FileNameExtensionFilter("Grafo \t (*.gra)", "gra"));
			
			// Fijar los colores del file chooser
			for (int i = 0; i < selectorArchivo.getComponentCount(); i++) {
				// Only the chooser's direct child components are coloured, not the components
				// nested inside them.
				selectorArchivo.getComponent(i).setBackground(new Color(189, 250, 107));
			}
			
			// Establecer los nombres de los botones
			botonAceptar.setName("Aceptar");
			// The shared listener below tells the two buttons apart by these names, so renaming
			// either breaks that listener.
			botonCancelar.setName("Cancelar");
			
			// Dimensionar cada componente
			botonAceptar.setBounds(160, 295, 85, 28);
			botonCancelar.setBounds(260, 295, 85, 28);
			panelContenedor.setBounds(-5, -5, 508, 280);
			
			panelContenedor.add(selectorArchivo);
			getContentPane().add(panelContenedor);
			getContentPane().add(botonAceptar);
			getContentPane().add(botonCancelar);
			getContentPane().setBackground(new Color(189,250,107));
			// With a null layout the setBounds values above set the final positions and sizes.
			getContentPane().setLayout(null);
			setSize(508, 355);
			setResizable(false);
			
			Toolkit kit = Toolkit.getDefaultToolkit();
			Dimension dim = kit.getScreenSize();
			// Centres the dialog; on a 1920x1080 screen a 508x355 dialog lands at (706, 362).
			setLocation(dim.width/2 - getWidth()/2, dim.height/2 - getHeight()/2);
			
			ActionListener botones = new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					Object obj = e.getSource();
					
					if (obj instanceof JButton) {
						
						if (((JButton) obj).getName().equals("Aceptar")) {
							aceptar();
						} else if (((JButton) obj).getName().equals("Cancelar")) {
							cancelar();
						}
					}
					
				}
			};
			
			// Agregar los eventos
			botonAceptar.addActionListener(botones);
			botonCancelar.addActionListener(botones);
			
		}
		
		
		/**
		 * Método que muestra o abre el archivo seleccionado en el file
		 * chooser y lo lee, con ayuda de las clases auxiliares, para que
		 * el panel pueda dibujar el grafo.
		 */
		public void aceptar() {
			
			// Declared outside the try so the finally block can close the reader even when parsing
			// fails.
			BufferedReader br = null;
			try {		
				
				// Verificar si el archivo es .gra
				if (Utilidades.calcularExtensionArchivo(selectorArchivo.getSelectedFile().getAbsolutePath()).equals("gra")) {
					
					String filename = selectorArchivo.getSelectedFile().getAbsolutePath();
					br = new BufferedReader(new FileReader(filename));
					
					// The header order is edge count, vertex count, next vertex id, next edge id,
					// although vertex records come before edge records.
					int numeroAristas = Integer.parseInt(br.readLine());
					int numeroAristasSeleccionadas = 0;
					int numeroVerticesSeleccionados = 0;
					int numeroVertices = Integer.parseInt(br.readLine());
					int siguienteVerticeId = Integer.parseInt(br.readLine());
					int siguienteAristaId = Integer.parseInt(br.readLine());
					
					grafo = new Grafo();
					// Restores the saved id counters, so elements added later do not reuse ids
					// from the file.
					grafo.setVerticeId(siguienteVerticeId);
					grafo.setAristaId(siguienteAristaId);
					
					// Each vertex takes four lines: id, x, y and a selected flag. A negative count
					// never reaches zero, so reading goes on until the file ends, parseInt fails
					// and the catch shows the error.
					while (numeroVertices != 0) {
						int id = Integer.parseInt(br.readLine());
						int x = Integer.parseInt(br.readLine());
						int y = Integer.parseInt(br.readLine());
						// parseBoolean gives true only for "true" in any case; any other text
						// means not selected.
						Boolean seleccionado = Boolean.parseBoolean(br.readLine());
						
						Vertice v = new Vertice(new Point(x,y), id, seleccionado);
						grafo.anadirVertice(v);
						
						if (seleccionado) {
							numeroVerticesSeleccionados++;
							grafo.getVerticesSeleccionados().add(v);
						}
						
						numeroVertices--;
					}
					
					// Edges are read after all vertices because their endpoints are looked up by
					// id. Each edge takes four lines: id, origin id, destination id and a selected
					// flag.
					while (numeroAristas != 0) {
						int id = Integer.parseInt(br.readLine());
						int origenId = Integer.parseInt(br.readLine());
						int destinoId = Integer.parseInt(br.readLine());
						
						Vertice verticeOrigen = grafo.obtenerVerticePorId(origenId);
						Vertice verticeDestino = grafo.obtenerVerticePorId(destinoId);
						
						Boolean seleccionada = Boolean.parseBoolean(br.readLine());
						
						Arista a = new Arista(verticeOrigen, verticeDestino, id, seleccionada);
						grafo.anadirArista(a);
						
						if (seleccionada) {
							numeroAristasSeleccionadas++;
							grafo.getAristasSeleccionadas().add(a);
						}
						
						numeroAristas--;
					}
					
					grafo.setMensajes(panelEdicion.getMensajes());
					br.close();
					panelInfo.mostrarNumeroVertices(grafo.getVertices().size());
					panelInfo.mostrarNumeroAristas(grafo.getAristas().size());
					panelEdicion.setGrafo(grafo);
					panelEdicion.repaint();
					panelInfo.mostrarNumeroVerticesSeleccionados(numeroVerticesSeleccionados);
					panelInfo.mostrarNumeroAristasSeleccionadas(numeroAristasSeleccionadas);
					panelInfo.repaint();
					// Clears the matrix stored in Resultados whenever a new graph is installed.
					Resultados.setMatriz(null);
					
					logger.info("Abierto grafo .gra");
									
					cancelar();
					
				} else if (Utilidades.calcularExtensionArchivo(selectorArchivo.getSelectedFile().getAbsolutePath()).equals("csv")) {
					
					// Coger el grafo
					CsvReader grafos = new CsvReader(selectorArchivo.getSelectedFile().getAbsolutePath());
					int numeroVertices = 0;
					int numeroAristas = 0;
					Map<Integer, List<String>> adyacencias = new HashMap<Integer, List<String>>();
					
					// Guardar las conexiones de cada vertice
					while (grafos.readRecord()) {
						// The 1-based row number is the key, so row i holds the neighbours of
						// vertex i.
						numeroVertices++;
						List<String> aristas = new ArrayList<String>();
						
						for (int i = 0; i < grafos.getValues().length; i++) {
							aristas.add(grafos.get(i));
						}
						
						adyacencias.put(numeroVertices, aristas);
					}
					
					grafos.close();
					
					// Definir las dimensiones del círculo
					int radio = 80 + 5 * numeroVertices;
					// The radius grows by 5 px per vertex. For 4 vertices the radius is 100, the
					// circle's centre is (350, 180) and its top point is at y 80.
					int xPrimero = radio + 250;
					int yPrimero = 80;
					
					grafo = new Grafo();
					
					// Situar en su lugar cada vértice del grafo
					for (int i = 0; i < numeroVertices; i++) {
						// Starting at -π/2 puts vertex 0 at the top. With 4 vertices, i=0 gives
						// (350, 80) and i=1 (angle 0) gives (450, 180).
						double angulo = i * 2 * Math.PI / numeroVertices - Math.PI / 2;
						int x = xPrimero + (int) (radio * Math.cos(angulo));
						int y = yPrimero + radio + (int) (radio * Math.sin(angulo));
						
						// Ids come from the graph's own counter. The edge loop looks vertices up
						// by row number 1..n, so it depends on this counter giving those same
						// numbers in order.
						grafo.anadirVertice(new Vertice(new Point(x, y), grafo.getVerticeId(), false));
					}
					
					// Crear las aristas que corresponden a cada vértice
					for (int i = 1; i <= numeroVertices; i++) {
						List<String> vertices = adyacencias.get(i);
						
						for (String s : vertices) {
							// A cell of "0" means no neighbour. A pair for which
							// obtenerAristaPorVertices already returns an edge is skipped, and
							// only added edges are counted. A cell that is not a number makes new
							// Integer throw, which ends in error().
							if (!s.equals("0") && grafo.obtenerAristaPorVertices(i, new Integer(s)) == null) {
								numeroAristas++;
								grafo.anadirArista(new Arista(grafo.obtenerVerticePorId(i), grafo.obtenerVerticePorId(new Integer(s)), grafo.getAristaId(), false));
							}
						}
					}
					
					// These are the local tallies; no selected counts are shown, because every
					// vertex and edge loaded from csv starts unselected.
					panelInfo.mostrarNumeroVertices(numeroVertices);
					panelInfo.mostrarNumeroAristas(numeroAristas);
					grafo.setMensajes(panelEdicion.getMensajes());
					panelEdicion.setGrafo(grafo);
					panelEdicion.repaint();
					panelInfo.repaint();
					Resultados.setMatriz(null);
					
					logger.info("Abierto grafo .csv");
					
					cancelar();
					
				} else {
					error();
				}
				
			} catch(Throwable exc) {
				error();
			} finally {
				try {
					if (br != null) {
						br.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}
		
		
		/**
		 * Also called after every successful load to close the dialog.
		 */
		public void cancelar() {
			
			setVisible(false);
			dispose();
		}

		public void error() {
			
			String mensaje;
			
			// In tree mode the key is validacion10 and nothing is logged; otherwise the key is
			// ErrorAbrirGrafo and the failure is logged.
			if (Configuracion.isModoArbol()) {
				
				mensaje = "validacion10";
				
				
			} else {
				
				mensaje = "ErrorAbrirGrafo";
				logger.error("Error al abrir el grafo");
			}
			
			ModalAceptar modal = new ModalAceptar(panelEdicion.getMensajes(), Constantes.ERROR, mensaje);
			modal.setVisible(true);
		}
	}
}
