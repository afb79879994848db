/*
 * Responds to the twins command on the edit panel's graph. With no vertices it shows an
 * information notice. With nothing selected it opens a modal table that lists, for each vertex,
 * the other vertices for which Utilidades.sonGemelos reports "GEMELOSAD" or "GEMELOSNO". With one
 * vertex selected it flags those same vertices as solution and repaints. With several selected it
 * shows a warning. The panel supplies the graph, the selection and the message bundle, and both
 * the table and the marking compare each vertex with every other vertex by id.
 */
package actions;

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
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

import utils.Constantes;
import utils.Fuentes;
import utils.Utilidades;

public class GemelosAction implements ActionListener{

	private static Logger logger = Logger.getLogger(GemelosAction.class);
	private PanelEdicion panelEdicion;
	/**
	 * Bundle for the dialog texts; it is refreshed on every click and read by the inner dialog.
	 */
	private ResourceBundle mensajes;

	/**
	 * Constructor
	 * 
	 * Recibe un parametro de tipo Panel de edicion que contiene el grafo
	 * 
	 * @param pEdicion
	 *            - un objeto de tipo PanelEdicion
	 */
	public GemelosAction(final PanelEdicion pEdicion) {
		this.panelEdicion = pEdicion;
		this.mensajes = pEdicion.getMensajes();
	}

	@Override
	public void actionPerformed(final ActionEvent e){
		// Re-read on each click so the dialog uses the bundle the panel holds now, not the one it
		// held when this listener was built.
		mensajes = panelEdicion.getMensajes();
		// Testing for an empty graph first also keeps ModalGemelos from being built with zero
		// vertices, where a GridLayout with zero rows and zero columns would be rejected.
		if (panelEdicion.getGrafo().getVertices().size() == 0) {
			// Mostrar mensaje de advertencia requiere que exista un grafo en el panel
			ModalAceptar modal = new ModalAceptar(panelEdicion.getMensajes(), Constantes.INFORMACION, "NoExisteGrafo");
			modal.setVisible(true);
		} else if (Utilidades.esVaciaONula(panelEdicion.getGrafo().getVerticesSeleccionados())) {
			// Mostrar el modal solo si no se ha seleccionado un vertice
			new ModalGemelos();
		} else if (panelEdicion.getGrafo().getVerticesSeleccionados().size() == 1) {
			// Marcar como solucion los gemelos del vertice seleccionado
			Vertice v;
			Vertice v2;
			// This pass only sets solution flags to true; it clears none set by earlier runs.
			int numeroVertices = panelEdicion.getGrafo().getVertices().size();
			v = panelEdicion.getGrafo().getVerticesSeleccionados().get(0);
			for (int i = 0; i < numeroVertices; i++) {
				v2 = panelEdicion.getGrafo().getVertices().get(i);
				// Skips the selected vertex itself, matched by id rather than by reference.
				if (v.getId() != v2.getId()) {
					// Both results lead to the same marking, so adjacent and non-adjacent twins
					// are highlighted alike.
					if (Utilidades.sonGemelos(v, v2).equals("GEMELOSAD")) {
						panelEdicion.getGrafo().getVertices().get(i).setSolucion(true);
					} else if (Utilidades.sonGemelos(v, v2).equals("GEMELOSNO")) {
						panelEdicion.getGrafo().getVertices().get(i).setSolucion(true);
					}
				}
			}
			// Repaint so the new solution flags show on the canvas.
			panelEdicion.repaint();
			logger.info("Gemelos mostrados");
		} else {
			// Mostrar mensaje de advertencia requiere que se seleccione un vertices
			ModalAceptar modal = new ModalAceptar(panelEdicion.getMensajes(), Constantes.ADVERTENCIA, "seleccioneUnVertices");
			modal.setVisible(true);
		}
	}
	/**
	 * Clase que permite crear un modal para mostrar los vertices que son gemelos y los que no lo son
	 */
	private class ModalGemelos extends JDialog {

		private static final long serialVersionUID = 8657303067820054416L;
		/**
		 * One row per vertex in graph order; column 0 holds the ids reported as "GEMELOSAD",
		 * column 1 those reported as "GEMELOSNO".
		 */
		private JLabel[][] tablero;

		private ModalGemelos() {
			int numeroVertices = panelEdicion.getGrafo().getVertices().size();
			tablero = new JLabel[numeroVertices][2];
			// Although built with n columns, GridLayout uses the row count when it is non-zero and
			// derives the columns from the 2n labels added, which gives 2 columns; e.g. 5 vertices
			// give 10 labels in 5 rows of 2.
			JPanel panelConDistancias = new JPanel(new GridLayout(numeroVertices, numeroVertices));
			this.getContentPane().setBackground(new Color(189, 250, 107));
			panelConDistancias.setBackground(new Color(217, 233, 251));
			JButton botonAceptar = new JButton();
			JPanel panelGemelos = new JPanel();
			JScrollPane panelScrollGemelos = new JScrollPane();
			JLayeredPane panelContenedor = new JLayeredPane();
			panelScrollGemelos.setBackground(new Color(189, 250, 107));
			JLabel[] etiquetasColumna = new JLabel[numeroVertices];
			JLabel[] etiquetasFila = new JLabel[2];
			// Absolute layout: every child below is placed with setBounds, so sizes and positions
			// are fixed pixels that match the 700x500 dialog.
			this.getContentPane().setLayout(null);
			panelGemelos.setBounds(0, 0, 692, 420);
			panelGemelos.setLayout(null);
			panelGemelos.add(panelScrollGemelos);
			this.getContentPane().add(panelGemelos);
			panelScrollGemelos.setBounds(0, 0, 692, 420);
			Vertice v = null;
			Vertice v2;
			String gemelosSi;
			String gemelosNo;

			// Height grows 20 px per vertex plus 40 px of margin for the header row; e.g. 5
			// vertices give 140 px.
			panelContenedor.setPreferredSize(new Dimension(500, numeroVertices * 20 + 40));
			GridLayout layoutFila = new GridLayout(0, 2);
			layoutFila.setHgap(2);
			GridLayout layoutColumna = new GridLayout(numeroVertices, 0);
			layoutColumna.setVgap(7);
			JPanel abajo = new JPanel();
			JPanel panelF = new JPanel(layoutFila);
			JPanel panelC = new JPanel(layoutColumna);
			abajo.setBackground(new Color(189, 250, 107));
			panelF.setBackground(new Color(189, 250, 107));
			panelC.setBackground(new Color(189, 250, 107));
			panelF.setBounds(32, 5, 500, 25);
			panelF.setOpaque(false);
			// The row-label column sits left of the table, with a height matching the grid's 20 px
			// per row.
			panelC.setBounds(5, 33, 25, (numeroVertices * 20));
			panelC.setOpaque(false);
			panelConDistancias.setBounds(25, 25, 500, numeroVertices * 20 + 10);
			panelConDistancias.setBorder(BorderFactory.createMatteBorder(5, 5, 5, 5, new Color(189, 250, 107)));
			panelConDistancias.setOpaque(false);
			etiquetasFila[0] = new JLabel();
			etiquetasFila[1] = new JLabel();
			for (int i = 0; i < 2; i++) {
				etiquetasFila[i].setFont(Fuentes.Fuente3);
				etiquetasFila[i].setForeground(new Color(168, 60, 146));
				etiquetasFila[i].setPreferredSize(new Dimension(250, 25));
				etiquetasFila[i].setVerticalAlignment(SwingConstants.CENTER);
				etiquetasFila[i].setHorizontalAlignment(SwingConstants.CENTER);
				panelF.add(etiquetasFila[i]);
			}
			// Builds row n: the vertex id label on the left and two cells listing its twins as
			// comma-separated ids.
			for (int n = 0; n < numeroVertices; n++) {
				v = panelEdicion.getGrafo().getVertices().get(n);
				etiquetasColumna[n] = new JLabel("" + v.getId());
				etiquetasColumna[n].setFont(Fuentes.Fuente3);
				etiquetasColumna[n].setForeground(new Color(168, 60, 146));
				etiquetasColumna[n].setPreferredSize(new Dimension(25, 25));
				etiquetasColumna[n].setVerticalAlignment(SwingConstants.CENTER);
				etiquetasColumna[n].setHorizontalAlignment(SwingConstants.CENTER);
				panelC.add(etiquetasColumna[n]);
				gemelosNo = "";
				gemelosSi = "";
				// Compares against every other vertex, including those at smaller indexes, so each
				// pair is examined from both sides.
				for (int i = 0; i < numeroVertices; i++) {
					v2 = panelEdicion.getGrafo().getVertices().get(i);
					if (v.getId() != v2.getId()) {
						if (Utilidades.sonGemelos(v, v2).equals("GEMELOSAD")) {
							gemelosSi = gemelosSi + v2.getId() + ",";
						} else if (Utilidades.sonGemelos(v, v2).equals("GEMELOSNO")) {
							gemelosNo = gemelosNo + v2.getId() + ",";
						}
					}
				}
				// Drops the trailing comma, e.g. "3,7," becomes "3,7".
				if (gemelosSi != "") {
					gemelosSi = gemelosSi.substring(0, gemelosSi.length() - 1);
				}
				if (gemelosNo != "") {
					gemelosNo = gemelosNo.substring(0, gemelosNo.length() - 1);
				}
				// Cells are added row by row, left then right, which is the order GridLayout fills
				// them.
				for (int c = 0; c < 2; c++) {
					this.tablero[n][c] = new JLabel();
					this.tablero[n][c].setPreferredSize(new Dimension(20, 20));
					this.tablero[n][c].setVerticalAlignment(SwingConstants.CENTER);
					this.tablero[n][c].setHorizontalAlignment(SwingConstants.CENTER);
					this.tablero[n][c].setBorder(BorderFactory.createLineBorder(Color.BLACK));
					panelConDistancias.add(this.tablero[n][c]);
				}
				this.tablero[n][0].setText(gemelosSi);
				this.tablero[n][1].setText(gemelosNo);
			}
			panelContenedor.add(panelF);
			panelF.setFocusable(false);
			panelContenedor.add(panelC);
			// Index 0 puts the grid at the front of the layered pane, above the header and row
			// labels that overlap its area.
			panelContenedor.add(panelConDistancias, 0);
			panelConDistancias.setFocusable(false);
			JPanel panelContenedor2 = new JPanel();
			panelContenedor2.setBackground(new Color(189, 250, 107));
			panelContenedor2.setLayout(null);
			panelContenedor2.setPreferredSize(new Dimension(500, numeroVertices * 20 + 40));
			panelContenedor2.add(panelContenedor);
			// Short tables are centred near the middle of the 420 px viewport: with 5 vertices the
			// grid is 500x110, so its container starts at (70, 140). From 18 vertices on, the
			// table is pinned to the top, and panelContenedor2's preferred height lets the scroll
			// pane scroll once the table exceeds the viewport.
			if (numeroVertices < 18) {
				panelContenedor.setBounds(320 - panelConDistancias.getSize().width / 2, 195 - panelConDistancias.getSize().height / 2, 520, numeroVertices * 20
						+ 40);
			} else {
				panelContenedor.setBounds(320 - panelConDistancias.getSize().width / 2, 0, 520, numeroVertices * 20 + 40);
			}
			panelScrollGemelos.setViewportView(panelContenedor2);
			botonAceptar.setName("Aceptar");
			try {
				// Each bundle text is turned into ISO-8859-1 bytes and read back as UTF-8, so
				// texts stored as UTF-8 in a properties file that was loaded as Latin-1 show their
				// accented letters.
				etiquetasFila[0].setText(new String(mensajes.getString("GemelosAdy").getBytes("ISO-8859-1"), "UTF-8"));
				etiquetasFila[1].setText(new String(mensajes.getString("GemelosNoAdy").getBytes("ISO-8859-1"), "UTF-8"));
				this.setTitle(new String(mensajes.getString("TitGemelos").getBytes("ISO-8859-1"), "UTF-8"));
				botonAceptar.setText(new String(mensajes.getString("Aceptar").getBytes("ISO-8859-1"), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				// On failure the labels and button that were not yet set stay blank, and the
				// dialog still opens.
				e.printStackTrace();
			}
			abajo.setBounds(310, 430, 80, 40);
			abajo.add(botonAceptar);
			this.getContentPane().add(abajo);
			this.setSize(700, 500);
			this.setResizable(false);
			Toolkit kit = Toolkit.getDefaultToolkit();
			Dimension pantallaTam = kit.getScreenSize();
			// Centres the dialog on screen from its fixed 700x500 size.
			int xPos = (pantallaTam.width / 2) - (this.getWidth() / 2);
			int yPos = (pantallaTam.height / 2) - (this.getHeight() / 2);
			this.setLocation(xPos, yPos);
			class Aceptar implements ActionListener {
				@Override
				public void actionPerformed(final ActionEvent e) {
					Object obj = e.getSource();
					// Only a button named "Aceptar" closes the dialog; the cast assumes the event
					// source is a JButton.
					if (((JButton) obj).getName().equals("Aceptar")) {
						aceptar();
					}
				}
			}
			Aceptar lAceptar = new Aceptar();
			botonAceptar.addActionListener(lAceptar);
			// Modal, so setVisible blocks this constructor, and therefore actionPerformed, until
			// the dialog is closed.
			this.setModal(true);
			this.setVisible(true);
		}

		/**
		 * Permite cerrar la ventana modal
		 */
		public void aceptar() {
			this.setVisible(false);
			// dispose releases the window; the next click builds a new dialog.
			this.dispose();
		}
	}
}
