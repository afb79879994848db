/*
 * Handles the result commands: it computes a dimension through CalculoProcess, finds a Dijkstra
 * path between two selected vertices, pages through the stored solutions in Resultados and clears
 * them. The solutions are a Vector of vertex-id lists, and the toolbar's solution-number label
 * holds the 1-based index of the one shown. That label also acts as a flag: results are only drawn
 * while it reads "-", drawing sets it to "1" and switches to read mode, and clearing sets it back
 * to "-". Panels and toolbar are kept in static fields so the static mostrarResultado can reach
 * them.
 */
package actions;

import business.Arista;
import business.Configuracion;
import business.Grafo;
import business.Resultados;
import business.Vertice;

import core.BarraHerramientas;
import core.ModalAceptar;
import core.ModalConfirmacion;
import core.PanelEdicion;
import core.PanelInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

import process.CalculoProcess;

import utils.Constantes;
import utils.Utilidades;

public class ResultadosAction implements ActionListener {
	
	/* ATRIBUTOS */
	private static Logger logger = Logger.getLogger(ResultadosAction.class) ;
		
	/**
	 * Static, so each new instance overwrites them for all callers, and mostrarResultado needs a
	 * constructor to have run first.
	 */
	private static PanelEdicion panelEdicion ;
	private static PanelInfo panelInfo ;
	private static BarraHerramientas barra ;
	private ResourceBundle mensajes ;

	/* CONSTRUCTORES */
	public ResultadosAction(PanelEdicion pEdicion, PanelInfo pInfo, BarraHerramientas b){
		panelEdicion = pEdicion ;
		panelInfo = pInfo ;
		barra = b ;
		mensajes = panelEdicion.getMensajes() ;
	}

	/* MÉTODOS */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Reloaded on every event so modals use the current language bundle.
		mensajes = panelEdicion.getMensajes() ;
		// Placeholder components: the one that is not the event source gets an empty name, so the
		// equals checks below can run on both without it matching any command.
		JButton b = new JButton() ;
		JMenuItem m = new JMenuItem() ;
		
		if (e.getSource() instanceof JButton) {
			b = (JButton)e.getSource() ;
			m.setName("") ;
		}
		else if (e.getSource() instanceof JMenuItem) {
			b.setName("") ;
			m = (JMenuItem)e.getSource() ;
		}
		
		// "Dimension" can come from a button or a menu item, "Dijkstra" only from a menu item, and
		// the rest only from buttons.
		if (b.getName().equals("Dimension") || m.getName().equals("Dimension")) {
			validacionesDimension() ;
		}
		else if (m.getName().equals("Dijkstra")) {
			calcularDijkstra() ;
		}
		else if (b.getName().equals("Limpiar")) {
			limpiar() ;
			cambiarAModoEscritura() ;
		}
		else if (b.getName().equals("Siguiente")) {
			avanzarResultados() ;
		}
		else if (b.getName().equals("Anterior")) {
			retrocederResultados() ;
		}
	}
	
	/**
	 * Checks the graph before computing: an empty graph only gets a notice, and with more than 14
	 * vertices and confirmation panels enabled it shows a confirmation modal instead of
	 * calculating here. Otherwise it calculates only when no results are stored yet; if results
	 * exist, nothing happens until limpiar empties them.
	 */
	public void validacionesDimension() {
		if (panelEdicion.getGrafo().getVertices().size() == 0) {
			ModalAceptar modal = new ModalAceptar(mensajes, Constantes.INFORMACION, "NoExisteGrafo") ;
			modal.setVisible(true) ;
		}
		else if (panelEdicion.getGrafo().getVertices().size() > 14 && Configuracion.isPanelesConfirmacion()) {
			ModalConfirmacion modal = new ModalConfirmacion(mensajes, Constantes.PREGUNTA, "PuedeTardar", 
					getClass().getSimpleName()) ;
			modal.setVisible(true) ;
		}
		else if (Utilidades.esVaciaONula(Resultados.getResultados())) {
			calcularDimension() ;
		}
	}
	
	public void calcularDimension() {
		// The process receives this action and the toolbar; the repaints follow straight after
		// start.
		CalculoProcess calculoProcess = new CalculoProcess(panelEdicion, this, barra) ;
		calculoProcess.start() ;
		panelEdicion.repaint() ;
		barra.repaint() ;
	}
	
	public void calcularDijkstra() {
		Grafo grafo = panelEdicion.getGrafo() ;
		
		if (grafo.getVertices().size() == 0) {
			ModalAceptar modal = new ModalAceptar(panelEdicion.getMensajes(), Constantes.INFORMACION, "NoExisteGrafo") ;
			modal.setVisible(true) ;
		}
		else if (Utilidades.esVaciaONula(grafo.getVerticesSeleccionados()) || grafo.getVerticesSeleccionados().size() != 2) {
			ModalAceptar modal = new ModalAceptar(panelEdicion.getMensajes(), Constantes.ADVERTENCIA, "seleccioneDosVertices") ;
			modal.setVisible(true) ;
		}
		else {
			ArrayList<Vertice> verticesSeleccionados = grafo.getVerticesSeleccionados() ;
			HashMap<Integer,Vertice> camino = new HashMap<Integer,Vertice>() ;
			Utilidades.algoritmoDijkstra(verticesSeleccionados.get(0), camino, grafo) ;
			
			// The target missing from camino means no path reached it.
			if (camino.get(verticesSeleccionados.get(1).getId()) == null) {
				ModalAceptar modal = new ModalAceptar(panelEdicion.getMensajes(), Constantes.ERROR, "dosVerticesInconexos") ;
				modal.setVisible(true) ;
			}
			else {
				mostrarResultadosDijkstra(grafo, camino, verticesSeleccionados) ;
			}
		}
	}
	
	/**
	 * Runs only while the solution label reads "-". It walks back from the target through each
	 * entry's parent, marking the edge between a vertex and its parent, and stops at the first id
	 * that is not a key. For example, if camino holds 5 with parent 3 and 3 with parent 1, it
	 * marks edges 5-3 and 3-1, then stops at 1.
	 */
	public void mostrarResultadosDijkstra(Grafo grafo, HashMap<Integer,Vertice> camino, ArrayList<Vertice> verticesSeleccionados) {
		Arista arista ;
		Integer clave ;
		
		if (barra.getNumeroSolucion().getText().equals("-")) {
			clave = verticesSeleccionados.get(1).getId() ;
			while (camino.containsKey(clave)) {
				arista = grafo.obtenerAristaPorVertices(clave, camino.get(clave).getPadre()) ;
				arista.setSolucionadora(true) ;
				clave = camino.get(clave).getPadre() ;
			}
			
			barra.getNumeroSolucion().setText("1") ;
			
			cambiarAModoLectura() ;
			logger.info("Aplicado el algoritmo de Dijkstra") ;
		}
	}
	
	/**
	 * Marks every vertex id of the first solution, then labels it as solution 1; it is ignored if
	 * a result is already shown.
	 */
	public void mostrarResultadosDimension(ArrayList<Integer> solucion) {
		if (barra.getNumeroSolucion().getText().equals("-")) {
			for (int i = 0 ; i < solucion.size() ; i++) {
				panelEdicion.getGrafo().obtenerVerticePorId(solucion.get(i)).setSolucion(true) ;
				logger.info("Solución mostrada: " + solucion.get(i)) ;
			}
			
			barra.getNumeroSolucion().setText("1") ;
			
			cambiarAModoLectura() ;
		}
	}
	
	public void avanzarResultados() {
		// The label is the 1-based index of the shown solution, so the shown list is at
		// numeroActual-1 and the next one at numeroActual.
		Integer numeroActual = Integer.valueOf(barra.getNumeroSolucion().getText()) ;
		Vector<ArrayList<Integer>> resultados = Resultados.getResultados() ;
		ArrayList<Integer> solucionActual ;
		ArrayList<Integer> solucionSiguiente ;
		
		// Advancing is allowed while the index is below the number of results. With 3 results and
		// label "2", it clears results[1], marks results[2] and sets the label to "3". At "3" it
		// shows the last-solution notice.
		if (numeroActual.compareTo(resultados.size()) < 0) {
			solucionActual = resultados.get(numeroActual-1) ;
			solucionSiguiente = resultados.get(numeroActual) ;
			
			for (int i = 0 ; i < solucionActual.size() ; i++) {
				panelEdicion.getGrafo().obtenerVerticePorId(solucionActual.get(i)).setSolucion(false) ;
			}
			
			for (int i = 0 ; i < solucionSiguiente.size() ; i++) {
				panelEdicion.getGrafo().obtenerVerticePorId(solucionSiguiente.get(i)).setSolucion(true) ;
				logger.info("Solución mostrada: " + solucionSiguiente.get(i)) ;
			}
			
			barra.getNumeroSolucion().setText(String.valueOf(numeroActual+1)) ;
			
			panelEdicion.repaint() ;
		}
		else {
			ModalAceptar modal = new ModalAceptar(panelEdicion.getMensajes(), Constantes.INFORMACION, "ultimaSolucion") ;
			modal.setVisible(true) ;
		}
	}
	
	public void retrocederResultados() {
		Integer numeroActual = Integer.valueOf(barra.getNumeroSolucion().getText()) ;
		Vector<ArrayList<Integer>> resultados ;
		ArrayList<Integer> solucionActual ;
		ArrayList<Integer> solucionAnterior ;
		
		// With label "3" it clears results[2], marks results[1] and sets the label to "2"; at "1"
		// it shows the first-solution notice.
		if (!numeroActual.equals(1)) {
			resultados = Resultados.getResultados() ;
			solucionActual = resultados.get(numeroActual-1) ;
			solucionAnterior = resultados.get(numeroActual-2) ;
			
			for (int i = 0 ; i < solucionActual.size() ; i++) {
				panelEdicion.getGrafo().obtenerVerticePorId(solucionActual.get(i)).setSolucion(false) ;
			}
			
			for (int i = 0 ; i < solucionAnterior.size() ; i++) {
				panelEdicion.getGrafo().obtenerVerticePorId(solucionAnterior.get(i)).setSolucion(true) ;
				logger.info("Solución mostrada: " + solucionAnterior.get(i)) ;
			}
			
			barra.getNumeroSolucion().setText(String.valueOf(numeroActual-1)) ;
			panelEdicion.repaint() ;
		}
		else {
			ModalAceptar modal = new ModalAceptar(panelEdicion.getMensajes(), Constantes.INFORMACION, "primeraSolucion") ;
			modal.setVisible(true) ;
		}
	}
	
	/**
	 * Clears the solution flag on all vertices, then marks the given set. The label number comes
	 * from indexOf, which matches by equals, so the first equal list in the results decides it.
	 */
	public static void mostrarResultado(ArrayList<Integer> conjunto) {
		ArrayList<Vertice> vertices = panelEdicion.getGrafo().getVertices() ;
		
		for (int i = 0 ; i < vertices.size() ; i++) {
			vertices.get(i).setSolucion(false) ;
		}
		
		for (int i = 0 ; i < conjunto.size() ; i++) {
			panelEdicion.getGrafo().obtenerVerticePorId(conjunto.get(i)).setSolucion(true) ;
			logger.info("Solución mostrada: " + conjunto.get(i)) ;
		}
		
		barra.getNumeroSolucion().setText(String.valueOf(Resultados.getResultados().indexOf(conjunto)+1)) ;
		
		panelEdicion.repaint() ;
	}
	
	public void cambiarAModoEscritura() {
		panelInfo.activarModoLectura(false) ;
		
		// Putting "-" back lets the mostrarResultados methods draw again.
		barra.getNumeroSolucion().setText("-") ;
		barra.getNumeroSoluciones().setText("(-)") ;
		
		panelEdicion.repaint() ;
		
		logger.info("Panel cambiado a modo escritura") ;
	}
	
	public void cambiarAModoLectura() {
		panelInfo.activarModoLectura(true) ;
		
		Grafo grafo = panelEdicion.getGrafo() ;
		
		// Read mode drops every selection and resets the selection counters to zero.
		grafo.deseleccionarTodosVertices() ;
		grafo.deseleccionarTodasAristas() ;
		grafo.setVerticesSeleccionados(new ArrayList<Vertice>()) ;
		grafo.setAristasSeleccionadas(new HashSet<Arista>()) ;
		panelInfo.mostrarNumeroVerticesSeleccionados(0) ;
		panelInfo.mostrarNumeroAristasSeleccionadas(0) ;
		
		panelEdicion.repaint() ;
		
		logger.info("Panel cambiado a modo lectura") ;
	}
	
	/**
	 * Removes solution and selection marks from every vertex and edge. It then empties the stored
	 * results and matrix, so the next validacionesDimension calculates again.
	 */
	public void limpiar() {
		Grafo grafo = panelEdicion.getGrafo() ;
		
		for (Vertice v : grafo.getVertices()) {
			v.setSolucion(false) ;
			v.setSeleccionado(false) ;
		}
		
		for (Arista a : grafo.getAristas()) {
			a.setSolucionadora(false) ;
			a.setSeleccionada(false) ;
		}
		
		grafo.setVerticesSeleccionados(new ArrayList<Vertice>()) ;
		grafo.setAristasSeleccionadas(new HashSet<Arista>()) ;
		
		panelInfo.mostrarNumeroVerticesSeleccionados(0) ;
		panelInfo.mostrarNumeroAristasSeleccionadas(0) ;
		
		Resultados.setResultados(new Vector<ArrayList<Integer>>()) ;
		Resultados.setMatriz(null) ;
		
		logger.info("Todos los resultados han sido borrados") ;
	}

	public static PanelEdicion getPanelEdicion() {
		return panelEdicion;
	}

	public static PanelInfo getPanelInfo() {
		return panelInfo;
	}

	public static BarraHerramientas getBarra() {
		return barra;
	}
	
}
