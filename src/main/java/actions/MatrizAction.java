/*
 * Shows the distance matrix of the graph being edited in a modal dialog when the action fires. If
 * the graph has no vertices, it shows an informational message instead. The dialog computes the
 * matrix once through Utilidades, stores it in Resultados, and reuses the stored one on later
 * openings. Each cell is a bordered label in a grid framed by vertex-id labels. A toggle button
 * switches those same labels between distances and an adjacency view built from the cells that
 * show 1.
 */
package actions;

import business.Resultados;
import business.Vertice;

import core.ModalAceptar;
import core.PanelEdicion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

import utils.Constantes;
import utils.Fuentes;
import utils.RutasIconos;
import utils.Utilidades;

public class MatrizAction implements ActionListener {
	private static Logger logger = Logger.getLogger(MatrizAction.class);
	private PanelEdicion panelEdicion;
	private ResourceBundle mensajes;

	public MatrizAction(PanelEdicion pEdicion) {
		this.panelEdicion = pEdicion;
		this.mensajes = panelEdicion.getMensajes();
	}

	@Override
	public void actionPerformed(ActionEvent evento) {		
		// The bundle is read again on every action, so the dialog always uses the panel's current
		// messages.
		mensajes = panelEdicion.getMensajes();
		// An empty vertex list stops here, so the dialog never builds zero-sized grids.
		if (panelEdicion.getGrafo().getVertices().size() == 0) {
			ModalAceptar modal = new ModalAceptar(panelEdicion.getMensajes(),
					Constantes.INFORMACION, "NoExisteGrafo");
			modal.setVisible(true);
		} else {
			ModalMatriz modal = new ModalMatriz();
			modal.setVisible(true);
		}
	}

	/**
	 * tablero labels and matrizMedidas values stay index-aligned with the graph's vertex list;
	 * cambiarAAdyacencias starts true, meaning the first toggle goes to the adjacency view.
	 */
	private class ModalMatriz extends JDialog {

		private static final long serialVersionUID = 8657303067820054416L;

		private JLabel[][] tablero;
		private boolean cambiarAAdyacencias = true;
		private int[][] matrizMedidas;

		/**
		 * Builds the layout with absolute positions on a null-layout content pane. Each cell is 20
		 * px, so 10 vertices give a 210 x 210 grid panel (200 plus a 5 px border on each side)
		 * inside a 240 x 240 container.
		 */
		@SuppressWarnings("unused")
		private ModalMatriz() {
			final int numeroVertices = panelEdicion.getGrafo().getVertices()
					.size();
			tablero = new JLabel[numeroVertices][numeroVertices];
			matrizMedidas = new int[numeroVertices][numeroVertices];

			final JPanel panelConDistancias = new JPanel(new GridLayout(
					numeroVertices, numeroVertices));
			panelConDistancias.setBackground(new Color(217, 233, 251));
			final JScrollPane panelScrollMatriz = new JScrollPane();
			panelScrollMatriz.setBackground(new Color(189, 250, 107));

			getContentPane().setBackground(new Color(189, 250, 107));

			JButton botonAceptar = new JButton();
			JButton botonCambiar = new JButton();

			JPanel panelMatrizDist = new JPanel();
			JLayeredPane panelContenedor = new JLayeredPane();
			panelConDistancias.setBounds(25, 25, numeroVertices * 20 + 10,
					numeroVertices * 20 + 10);
			panelConDistancias.setBorder(BorderFactory.createMatteBorder(5, 5,
					5, 5, new Color(189, 250, 107)));
			panelConDistancias.setOpaque(false);
			final JLabel[] etiquetasColumna = new JLabel[numeroVertices];
			final JLabel[] etiquetasFila = new JLabel[numeroVertices];

			this.getContentPane().setLayout(null);
			panelMatrizDist.setBounds(0, 0, 692, 420);
			panelMatrizDist.setLayout(null);

			panelMatrizDist.add(panelScrollMatriz);
			getContentPane().add(panelMatrizDist);
			panelScrollMatriz.setBounds(0, 0, 692, 420);

			Vertice v = null;
			panelContenedor.setPreferredSize(new Dimension(
					numeroVertices * 20 + 40, numeroVertices * 20 + 40));

			GridLayout layoutFila = new GridLayout(0, numeroVertices);
			layoutFila.setHgap(2);
			GridLayout layoutColumna = new GridLayout(numeroVertices, 0);
			layoutColumna.setVgap(7);
			JPanel abajo = new JPanel();
			JPanel panelF = new JPanel(layoutFila);
			JPanel panelC = new JPanel(layoutColumna);

			abajo.setBackground(new Color(189, 250, 107));
			panelF.setBackground(new Color(189, 250, 107));
			panelC.setBackground(new Color(189, 250, 107));

			panelF.setBounds(32, 5, numeroVertices * 20, 25);
			panelF.setOpaque(false);
			panelC.setBounds(5, 33, 25, numeroVertices * 20);
			panelC.setOpaque(false);

			// Only the first opening computes distances; later openings take the stored array.
			if (Resultados.getMatriz() == null) {
				matrizMedidas = new int[numeroVertices][numeroVertices];
				Utilidades.CalcularMatriz(matrizMedidas,
						panelEdicion.getGrafo());
				Resultados.setMatriz(matrizMedidas);
			} else {
				matrizMedidas = Resultados.getMatriz();
			}

			// Row f and column c index the graph's vertex list, while labels and tooltips show
			// vertex ids, which need not match those indices.
			for (int f = 0; f < numeroVertices; f++) {
				v = panelEdicion.getGrafo().getVertices().get(f);
				etiquetasColumna[f] = new JLabel(v.getId() + "");
				etiquetasColumna[f].setFont(Fuentes.Fuente3);
				etiquetasColumna[f].setForeground(new Color(168, 60, 146));
				etiquetasColumna[f].setPreferredSize(new Dimension(25, 25));
				etiquetasColumna[f].setVerticalAlignment(JLabel.CENTER);
				etiquetasColumna[f].setHorizontalAlignment(JLabel.CENTER);
				// etiquetasColumna go into panelC, the single-column strip on the left that labels
				// rows; etiquetasFila go across the top in panelF.
				panelC.add(etiquetasColumna[f]);

				etiquetasFila[f] = new JLabel(v.getId() + "");
				etiquetasFila[f].setFont(Fuentes.Fuente3);
				etiquetasFila[f].setForeground(new Color(168, 60, 146));
				etiquetasFila[f].setPreferredSize(new Dimension(25, 25));
				etiquetasFila[f].setVerticalAlignment(JLabel.CENTER);
				etiquetasFila[f].setHorizontalAlignment(JLabel.CENTER);
				panelF.add(etiquetasFila[f]);

				int nf = v.getId();

				for (int c = 0; c < numeroVertices; c++) {
					v = panelEdicion.getGrafo().getVertices().get(c);
					int nc = v.getId();

					// Off the diagonal, a 0 or -1 means no path. It is normalized to -1 in
					// matrizMedidas and drawn as infinity, which cambiar relies on to restore the
					// symbol. The diagonal keeps its own value.
					if ((matrizMedidas[f][c] == 0 || matrizMedidas[f][c] == -1)
							&& f != c) {
						matrizMedidas[f][c] = -1;
						tablero[f][c] = new JLabel("\u221e");
					} else {
						tablero[f][c] = new JLabel(matrizMedidas[f][c] + "");
					}

					tablero[f][c].setPreferredSize(new Dimension(20, 20));
					tablero[f][c].setVerticalAlignment(JLabel.CENTER);
					tablero[f][c].setHorizontalAlignment(JLabel.CENTER);
					Border border = BorderFactory.createLineBorder(Color.BLACK);
					tablero[f][c].setBorder(border);
					// The tooltip names the pair as row id, the bundle word for key "a", then
					// column id.
					try {
						tablero[f][c].setToolTipText("("
								+ nf
								+ " "
								+ new String(mensajes.getString("a").getBytes(
										"ISO-8859-1"), "UTF-8") + " "
								+ nc + ")");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					panelConDistancias.add(tablero[f][c]);
				}
			}

			logger.info("Matriz de distancias mostrada");
			panelContenedor.add(panelF);
			panelF.setFocusable(false);
			panelContenedor.add(panelC);
			// Index 0 places the distance grid above the two label strips in the layered pane.
			panelContenedor.add(panelConDistancias, 0);
			panelConDistancias.setFocusable(false);

			JPanel panelContenedor2 = new JPanel();
			panelContenedor2.setBackground(new Color(189, 250, 107));
			panelContenedor2.setLayout(null);
			panelContenedor2.setPreferredSize(new Dimension(numeroVertices * 20
					+ 40, numeroVertices * 20 + 40));
			panelContenedor2.add(panelContenedor);
			// Placement uses the grid size set earlier (n*20+10). Under 18 vertices the grid is
			// centred near (320,195); for example, 10 vertices give x = 320 - 105 = 215 and y =
			// 90. From 18 to 31 it is only centred horizontally, at the top. From 32 up it sits at
			// the origin, and the scroll pane, sized by panelContenedor2's preferred size, handles
			// the overflow.
			if (numeroVertices < 18) {
				panelContenedor.setBounds(320 - panelConDistancias.getSize().width / 2,
						195 - panelConDistancias.getSize().height / 2,
						numeroVertices * 20 + 40, numeroVertices * 20 + 40);
			} else if (numeroVertices < 32) {
				panelContenedor.setBounds(320 - panelConDistancias.getSize().width / 2,
						0, numeroVertices * 20 + 40, numeroVertices * 20 + 40);
			} else {
				panelContenedor.setBounds(0, 0, numeroVertices * 20 + 40,
						numeroVertices * 20 + 40);
			}
			panelScrollMatriz.setViewportView(panelContenedor2);
			JSeparator separador = new JSeparator();
			separador.setPreferredSize(new Dimension(200, 0));
			botonAceptar.setName("Aceptar");
			// The icon is loaded as a class-path resource.
			botonCambiar.setIcon(new ImageIcon(this.getClass()
					.getClassLoader().getResource(RutasIconos.CambioMatriz)));
			botonCambiar.setName("Cambiar");

			try {
				// Bundle strings are turned back into ISO-8859-1 bytes and decoded as UTF-8, so
				// UTF-8 bytes that were read as Latin-1 characters display correctly.
				setTitle(new String(mensajes.getString("MatrizDist").getBytes(
						"ISO-8859-1"), "UTF-8"));
				botonAceptar.setText(new String(mensajes.getString("Aceptar")
						.getBytes("ISO-8859-1"),
						"UTF-8"));
				botonCambiar.setToolTipText(new String(mensajes
						.getString("cambiarMatriz").getBytes("ISO-8859-1"),
						"UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			abajo.setBounds(280, 430, 400, 40);
			abajo.add(botonAceptar);
			abajo.add(separador);
			abajo.add(botonCambiar);

			this.getContentPane().add(abajo);
			this.setSize(700, 500);
			this.setResizable(false);

			Toolkit kit = Toolkit.getDefaultToolkit();
			Dimension pantallatam = kit.getScreenSize();

			// Centres the fixed 700 x 500 dialog on screen; setSize must come first because
			// getWidth and getHeight feed this calculation.
			this.setLocation(pantallatam.width / 2 - this.getWidth() / 2,
					pantallatam.height / 2 - this.getHeight() / 2);

			// One listener serves both buttons and tells them apart by the component names set
			// above, so those names must stay in step with the string compared here.
			class Aceptar implements ActionListener {

				@Override
				public void actionPerformed(ActionEvent evento) {
					Object obj = evento.getSource();
					if (((JButton) obj).getName().equals("Aceptar")) {
						aceptar();
					} else {
						cambiar();
					}
				}

			}
			Aceptar lAceptar = new Aceptar();
			botonAceptar.addActionListener(lAceptar);
			botonCambiar.addActionListener(lAceptar);
		}

		/**
		 * Hides and releases the dialog; the matrix stored in Resultados stays for later openings.
		 */
		public void aceptar() {
			this.setVisible(false);
			this.dispose();
		}

		/**
		 * Toggles the view in place on the existing labels, without rebuilding the grid.
		 */
		public void cambiar() {
			final int numeroVertices = panelEdicion.getGrafo().getVertices()
					.size();
			if (cambiarAAdyacencias) {
				try {
					setTitle(new String(mensajes.getString("matrizAdyacencias")
							.getBytes("ISO-8859-1"),
							"UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Adjacency is read from the labels' current text, so only cells showing exactly 1
				// become a red X; every other cell, including infinity and the diagonal, goes
				// blank.
				for (int f = 0; f < numeroVertices; f++) {
					for (int c = 0; c < numeroVertices; c++) {
						if (tablero[f][c].getText().equals("1")) {
							tablero[f][c].setText("X");
							tablero[f][c].setForeground(Color.RED);
						} else {
							tablero[f][c].setText("");
						}
					}
				}
				logger.info("Cambio a matriz de adyacencias");
			} else {
				try {
					setTitle(new String(mensajes.getString("MatrizDist")
							.getBytes("ISO-8859-1"),
							"UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				// The labels were overwritten, so values come back from matrizMedidas, with -1
				// shown again as infinity and every colour reset to black.
				for (int f = 0; f < numeroVertices; f++) {
					for (int c = 0; c < numeroVertices; c++) {
						if (matrizMedidas[f][c] == -1) {
							tablero[f][c].setText("\u221e");
						} else {
							tablero[f][c].setText(matrizMedidas[f][c] + "");
						}
						tablero[f][c].setForeground(Color.BLACK);
					}
				}
				logger.info("Cambio a matriz de distancias");
			}
			// Flipping the flag last makes the next call take the other branch.
			cambiarAAdyacencias = !cambiarAAdyacencias;
		}
	}
}
