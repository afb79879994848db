/*
 * Runs, on its own thread, a breadth-first search for the smallest vertex sets under which no two
 * vertices get the same vector from Utilidades.obtenerDistanciasResolutivas, and adds each such
 * set to the shared Resultados list. It first takes the distance matrix cached in Resultados, or
 * computes and caches one, and stops with an error dialog if any off-diagonal entry is 0 or -1.
 * Candidate sets start as single vertices and grow by one pending vertex at a time, and the search
 * halts once a set outgrows the first stored solution. Toolbar and results updates are posted
 * through SwingUtilities.invokeLater.
 */
package process;

import actions.ResultadosAction;

import business.Grafo;
import business.Resultados;
import business.Vertice;

import core.BarraHerramientas;
import core.ModalAceptar;
import core.PanelEdicion;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

import utils.Constantes;
import utils.Utilidades;

public class CalculoProcess extends Thread{
	private static Logger logger = Logger.getLogger(CalculoProcess.class);
	private PanelEdicion panelEdicion;
	private ResultadosAction resultadosAction;
	private BarraHerramientas barraHerramientas;
	
	public CalculoProcess(PanelEdicion pEdicion, ResultadosAction res, BarraHerramientas barra){
		this.panelEdicion = pEdicion;
		this.resultadosAction = res;
		this.barraHerramientas = barra;
	}
	
	/**
     * M&eacute;todo principal
     */
	public void run(){		
		Grafo grafo = panelEdicion.getGrafo();

		Integer numeroVertices = grafo.getVertices().size();		
		int[][] matrizDistancias;
		
		// A cached matrix is reused as it is, without checking its size against the current number
		// of vertices.
		if(Resultados.getMatriz() == null){
			matrizDistancias = new int[numeroVertices][numeroVertices];
			Utilidades.CalcularMatriz(matrizDistancias, grafo);
			
			Resultados.setMatriz(matrizDistancias);
		}
		else{
			matrizDistancias = Resultados.getMatriz();
		}
		
		boolean inconexo = false;		
		// Comprobaci&oacute;n del grafo para que no sea inconexo			
		for (int f=0; f<matrizDistancias.length && !inconexo; f++){
			for (int c=0; c<matrizDistancias.length && !inconexo; c++){

				// Any zero or -1 between distinct vertices, e.g. matrizDistancias[0][2] == -1,
				// sets inconexo, and the !inconexo loop conditions then end both loops.
				if (((matrizDistancias[f][c] == 0) || (matrizDistancias[f][c] == -1)) && (f!=c)){									

					// Error. Grafo no conexo										
					//Grafo inconexo
					inconexo = true;
				} 
			} // for columnas
		} // for filas
		if(!inconexo){
			ArrayList<Vertice> vertices = grafo.getVertices();
			
			ArrayList<Integer[]> resultado = new ArrayList<Integer[]>();
			ArrayList<ArrayList<Integer>> conjuntosVistos = new ArrayList<ArrayList<Integer>>();
			
			try{
				long horaInicio = System.currentTimeMillis();
				
				ArrayList<Combinacion> pila = new ArrayList<Combinacion>();
				Vertice v = null;
				
				// Seeds one candidate per vertex; with ids 1, 2, 3 the list holds {1 | 2,3}, {2 |
				// 1,3} and {3 | 1,2}.
				for(int i = 0; i < numeroVertices; i++){
					v = vertices.get(i);
					
					Combinacion c = new Combinacion();
					c.procesando.add(v.getId());
					
					for(int j = 0; j < numeroVertices; j++){
						if(i != j){
							v = vertices.get(j);
							c.pendientes.add(v.getId());
						}
					}
					
					pila.add(c);
				}
				
				Combinacion combi = null;
				
				// pila works as a queue, taking from index 0 and appending at the end, so every
				// set of size k is examined before any set of size k+1.
				while(!pila.isEmpty()){
					combi = pila.get(0);
					pila.remove(0);
	
					// Los conjuntos mayores que la primera solución ya no son de tamaño mínimo
					if(!Resultados.getResultados().isEmpty() && combi.procesando.size() > Resultados.getResultados().get(0).size()){
						// Because of that order, the first stored solution has the smallest size
						// found, and the larger sets still queued are dropped.
						break;
					}else{
						//Comprobamos que la combinación no haya sido vista anteriormente
						Boolean vista = Utilidades.contiene(conjuntosVistos, combi.procesando);
						
						// The same vertices can be reached in different orders, such as {1,2} and
						// {2,1}, so sets already recorded in conjuntosVistos are skipped.
						if(vista){
							continue;
						}else{
							conjuntosVistos.add((ArrayList<Integer>)combi.procesando.clone());
							
							// Builds one vector per vertex index x from the current set and the
							// cached matrix.
							for(int x = 0; x < vertices.size(); x++){
								resultado.add(Utilidades.obtenerDistanciasResolutivas(x, 
									combi.procesando, 
									this.panelEdicion,
									Resultados.getMatriz()));
							}
							
							//Comprobamos si los vectores de resolución están repetidos
							boolean hayRepetidos = Utilidades.hayRepetidos(resultado);
		
							if(!hayRepetidos){
								//Dimensión métrica.
								Vector<ArrayList<Integer>> resultados = Resultados.getResultados();
								
								// A copy is stored; the posted task reads resultados when it runs,
								// so the count shown includes any sets added by then.
								resultados.add((ArrayList<Integer>)combi.procesando.clone());
								
								SwingUtilities.invokeLater(() -> {
									//Actualiza el número de soluciones
									this.barraHerramientas.getNumeroSoluciones().setText("("+resultados.size()+")");
									//Muestra la primera solución encontrada
									this.resultadosAction.mostrarResultadosDimension(resultados.get(0));
								});
							}							
		
							// Emptied so the next candidate's vectors are not mixed with this
							// one's.
							resultado.clear();							
							
							if(combi.pendientes.size() != 0){
								int numeroPendientes = combi.pendientes.size();
								
								// Each pending vertex spawns one child, e.g. {1 | 2,3} gives {1,2
								// | 3} and {1,3 | 2}.
								for(int i = 0; i < numeroPendientes; i++){
									Combinacion combiAux = new Combinacion();
									combiAux.procesando = (ArrayList<Integer>)combi.procesando.clone();
									combiAux.procesando.add(combi.pendientes.get(i));
									
									for(int j = 0; j < numeroPendientes; j++){
										if(i != j){
											combiAux.pendientes.add(combi.pendientes.get(j));
										}
									}
									
									pila.add(combiAux);
								}
							}
						}
					}
				}
				
				long horaFin = System.currentTimeMillis();
				// Obtiene la diferencia en segundos
				long segundos = (horaFin - horaInicio) / 1000;					
				logger.info("FIN CÁLCULO DIMENSIÓN MÉTRICA\n" +
							"\t\t\t Número de vértices: "+numeroVertices+"\n" +
							"\t\t\t Número de aristas: "+grafo.getAristas().size()+"\n"+
							"\t\t\t Resultados encontrados: "+Resultados.getResultados().size()+"\n"+
							"\t\t\t Duración: "+segundos+" segundos");			
			}catch(Exception exc){
				logger.error("Error en el cálculo de la dimensión métrica", exc);
				ModalAceptar modal = new ModalAceptar(this.panelEdicion.getMensajes(), Constantes.ERROR, "ErrorCalculo");
				modal.setVisible(true);
			}
		}else{						
			ModalAceptar modal = new ModalAceptar(this.panelEdicion.getMensajes(), Constantes.ERROR, "GrafoInconexo");
			modal.setVisible(true);
		}
	}
	
	/**
	 * Pairs the vertex ids already in the candidate set with the ids that may still be added to
	 * it.
	 */
	private class Combinacion {
		public ArrayList<Integer> procesando;
		public ArrayList<Integer> pendientes;
		
		Combinacion(){
			procesando = new ArrayList<Integer>();
			pendientes = new ArrayList<Integer>();
		}
	}
}
