/*
 * Handles the simple commands: deleting the graph, extending a cycle graph into a 3D prism,
 * changing language, zooming and exiting. The panels and toolbar are taken from Aplicacion when
 * the action is built. Zoom is kept in two forms that must agree: the slider value as a
 * percentage, bounded here to 30..300 for the buttons, and the panel zoom factor, which is that
 * value divided by 100. Button clicks, menu items and the language combo arrive through
 * actionPerformed, and slider moves through stateChanged.
 */
package actions;

import business.Arista;
import business.Configuracion;
import business.Grafo;
import business.Resultados;
import business.Vertice;

import core.Aplicacion;
import core.BarraHerramientas;
import core.ModalAceptar;
import core.PanelEdicion;
import core.PanelInfo;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

import utils.Constantes;
import utils.Utilidades;

public class SimplesAction implements ActionListener, ChangeListener {
	
	/* ATRIBUTOS */
	private static Logger logger = Logger.getLogger(SimplesAction.class) ;
	
	private Aplicacion aplicacion ;
	private PanelEdicion panelEdicion ;
	private PanelInfo panelInfo ;
	private BarraHerramientas barra ;
	
	/* CONSTRUCTORES */
	public SimplesAction(Aplicacion a) {
		aplicacion = a ;
		panelEdicion = Aplicacion.getPanelEdicion() ;
		panelInfo = Aplicacion.getPanelInfo() ;
		barra = Aplicacion.getBarraHerramientas() ;
	}
	
	/* MÉTODOS */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Placeholder components: the two that are not the source get empty names, so every equals
		// check below is safe and only the real source can match.
		JButton b = new JButton() ;
		JMenuItem m = new JMenuItem() ;
		JComboBox c = new JComboBox() ;
		
		if (e.getSource() instanceof JButton) {
			b = (JButton)e.getSource() ;
			m.setName("") ;
			c.setName("") ;
		}
		else if (e.getSource() instanceof JMenuItem) {
			b.setName("") ;
			m = (JMenuItem)e.getSource() ;
			c.setName("") ;
		}
		else if (e.getSource() instanceof JComboBox) {
			b.setName("") ;
			m.setName("") ;
			c = (JComboBox)e.getSource() ;
		}
		
		if (b.getName().equals("Borrar")) {
			borrar() ;
		}
		else if (m.getName().equals("3D")) {
			poner3D() ;
		}
		else if (c.getName().equals("Idioma")) {
			cambiarIdioma() ;
		}
		else if (b.getName().equals("masZoom") && barra.getBarraZoom().getValue() < 300) {
			aumentarZoomBoton() ;
		}
		else if (b.getName().equals("menosZoom") && barra.getBarraZoom().getValue() > 30) {
			reducirZoomBoton() ;
		}
		else if (m.getName().equals("Salir")) {
			salir() ;
		}
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		if (e.getSource() instanceof JSlider) {
			cambiarZoomBarra() ;
		}
	}
	
	public void borrar() {
		// The message bundle is read before the graph is replaced and set again afterwards.
		ResourceBundle mensajes = panelEdicion.getMensajes() ;
		Resultados.setResultados(new Vector<ArrayList<Integer>>()) ;
		Resultados.setMatriz(null) ;
		// Stored results and matrix are dropped together with the graph, and the counters, labels
		// and read mode are reset to match an empty graph.
		panelEdicion.setGrafo(new Grafo()) ;
		panelEdicion.setMensajes(mensajes) ;
		panelInfo.mostrarNumeroVertices(0) ;
		panelInfo.mostrarNumeroAristas(0) ;
		panelInfo.mostrarNumeroVerticesSeleccionados(0) ;
		panelInfo.mostrarNumeroAristasSeleccionadas(0) ;
		panelInfo.activarModoLectura(false) ;
		barra.getNumeroSolucion().setText("-") ;
		barra.getNumeroSoluciones().setText("(-)") ;
		panelEdicion.repaint() ;
		// Reapplies the slider's zoom as a factor, e.g. 150 becomes 1.5.
		panelEdicion.setZoom(barra.getBarraZoom().getValue() / 100.0) ;
		panelInfo.repaint() ;
		logger.info("Grafo borrado") ;
	}
	
	public void poner3D() {
		if (panelEdicion.getGrafo().getVertices().size() == 0) {
			ModalAceptar modal = new ModalAceptar(panelEdicion.getMensajes(), Constantes.INFORMACION, "NoExisteGrafo") ;
			modal.setVisible(true) ;
		}
		else if (!Utilidades.esGrafoCiclo(panelEdicion.getGrafo())) {
			ModalAceptar modal = new ModalAceptar(panelEdicion.getMensajes(), Constantes.ADVERTENCIA, "3D.solo.ciclo") ;
			modal.setVisible(true) ;
		}
		else if (validar3D()) {
			panelInfo.mostrarNumeroVertices(panelEdicion.getGrafo().getVertices().size()) ;
			panelInfo.mostrarNumeroAristas(panelEdicion.getGrafo().getAristas().size()) ;
			panelEdicion.repaint() ;
			// The cached matrix no longer fits the enlarged graph.
			Resultados.setMatriz(null) ;
			logger.info("Grafo convertido a 3D") ;
		}
	}
	
	public void cambiarIdioma() {
		ImageIcon i = (ImageIcon)barra.getComboIdioma().getSelectedItem() ;
		aplicacion.cambiarIdioma(i) ;
		logger.info("Idioma cambiado") ;
	}
	
	public void aumentarZoomBoton() {
		// Snaps to the next multiple of 10. From 127, resto is 7: the zoom rises by 0.03 and the
		// slider goes to 130. From 120 it goes to 130 with +0.1.
		double resto = barra.getBarraZoom().getValue() % 10 ;
		if (resto == 0) {
			double zoom = panelEdicion.getZoom() + 0.1 ;
			panelEdicion.setZoom(zoom) ;
			barra.getBarraZoom().setValue(barra.getBarraZoom().getValue() + 10) ;
		}
		else {
			double zoom = panelEdicion.getZoom() + 0.1 - resto/100 ;
			panelEdicion.setZoom(zoom) ;
			barra.getBarraZoom().setValue((int) (barra.getBarraZoom().getValue() + 10 - resto)) ;
		}
		barra.getNumeroZoom().setText(barra.getBarraZoom().getValue()+"%") ;
		aplicacion.repaint() ;
	}
	
	public void reducirZoomBoton() {
		// Snaps down to a multiple of 10. From 127 it goes to 120 with -0.07; from 120 it goes to
		// 110 with -0.1.
		double resto = barra.getBarraZoom().getValue() % 10 ;
		if (resto == 0) {
			double zoom = panelEdicion.getZoom() - 0.1 ;
			panelEdicion.setZoom(zoom) ;
			barra.getBarraZoom().setValue(barra.getBarraZoom().getValue() - 10) ;
		}
		else {
			double zoom = panelEdicion.getZoom()  - resto/100 ;
			panelEdicion.setZoom(zoom) ;
			barra.getBarraZoom().setValue((int) (barra.getBarraZoom().getValue() - resto)) ;
		}
		barra.getNumeroZoom().setText(barra.getBarraZoom().getValue()+"%") ;
		aplicacion.repaint() ;
	}
	
	public void cambiarZoomBarra() {
		double zoom = barra.getBarraZoom().getValue() / 100.0 ;
		panelEdicion.setZoom(zoom) ;
		barra.getNumeroZoom().setText(barra.getBarraZoom().getValue()+"%") ;
		aplicacion.repaint() ;
	}
	
	public void salir() {
		System.exit(0) ;
	}
	
	public boolean validar3D() {
		Grafo grafo = panelEdicion.getGrafo() ;
		ResourceBundle mensajes = panelEdicion.getMensajes() ;
		Vertice v ;
		ArrayList<Vertice> vertices = grafo.getVertices() ;
		ArrayList<Arista> aristas = grafo.getAristas() ;
		int indiceOrigen ;
		int indiceDestino ;
		Arista aristaNueva ;
		int numeroVertices = vertices.size() ;
		
		// All shifted positions are checked before anything is added, so a vertex that falls off
		// the panel leaves the graph untouched.
		for (int i = 0 ; i < vertices.size() ; i++) {
			v = vertices.get(i) ;
			Point punto = v.getPunto() ;
			int x = punto.x + Configuracion.getX3D() ;
			int y = punto.y + Configuracion.getY3D() ;
			if (x < 0 || y < 0 || x > Constantes.PANEL_ANCHO || y > Constantes.PANEL_ALTO) {
				ModalAceptar modal = new ModalAceptar(mensajes, Constantes.ERROR, "ExcedePanel") ;
				modal.setVisible(true) ;
				return false ;
			}
		}
		
		// Iterates over a copy because anadirVertice grows the graph's list. The index arithmetic
		// below relies on copies landing at original index plus numeroVertices in this same list.
		for (Vertice v2 : (ArrayList<Vertice>)vertices.clone()) {
			Point punto = v2.getPunto() ;
			int x = punto.x + Configuracion.getX3D() ;
			int y = punto.y + Configuracion.getY3D() ;
			Vertice verticeNuevo = new Vertice(new Point(x, y), grafo.getVerticeId(), false) ;
			grafo.anadirVertice(verticeNuevo) ;
		}
		
		// Each original edge i-j is duplicated as (i+n)-(j+n) between the copies.
		for (Arista a2 : (ArrayList<Arista>)aristas.clone()) {
			indiceOrigen = vertices.indexOf(a2.getVerticeOrigen()) ;
			indiceDestino = vertices.indexOf(a2.getVerticeDestino()) ;
			aristaNueva = new Arista(vertices.get(indiceOrigen+numeroVertices), vertices.get(indiceDestino+numeroVertices), 
					grafo.getAristaId(), false) ;
			grafo.anadirArista(aristaNueva) ;
		}
		
		// Each original vertex is joined to its copy. A 4-cycle thus becomes 8 vertices and 4+4+4
		// = 12 edges.
		for (int i = 0 ; i < numeroVertices ; i++) {
			aristaNueva = new Arista(vertices.get(i), vertices.get(i+numeroVertices), grafo.getAristaId(), false) ;
			grafo.anadirArista(aristaNueva) ;
		}
		
		return true ;
	}

}
