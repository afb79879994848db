package utils;

import business.Arista;
import business.Grafo;
import business.Vertice;

import core.PanelEdicion;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

/**
 * Clase Utilidades del proyecto Grafos
 */
public class Utilidades {
	
	/** 
	 * ALGORITMO DE DIJSKTRA (obtencion de distancia minima a un nodo)
     * 
     * Recibe un vertice, el grafo y un hashMap. En este hashMap se almacenan
     * los nodos solucion y se devuelven mediante este parametro
     * 
     * @param verticeOrigen, vertice desde el que se calculan las distancias
     * @param resultado, hashMap donde meteremos la soluci&oacute;n (los vertices, la distancia y el origen de dicho vertice)
     * @param grafo, grafo sobre el que se calcula
     */	
	public static void algoritmoDijkstra(Vertice verticeOrigen, HashMap<Integer, Vertice> resultado, Grafo grafo)
	{
		// Every edge counts as 1, so distances are hop counts. The distancia, padre and recorrido
		// of every vertex in the graph are overwritten in place.
		Vertice verticeAux;
		ArrayList<Vertice> verticesAdyacentes;
		ArrayList<Vertice> vertices = grafo.getVertices();
		boolean continua = true;
		// Inicializamos la distancia de los nodos a infinito, el padre a -1 y aun no lo hemos recorrido
		for(Vertice v: vertices) {
			v.setPadre(-1);
			if(v.getId().equals(verticeOrigen.getId()))
				v.setDistancia(0); // Para el vertice inicial ponemos la distancia a 0
			else
				v.setDistancia(Constantes.INFINITO); // Para el resto de vertices ponemos la distancia a infinito
			v.setRecorrido(false);
		}		
		// Recorremos el array de vertices y calculamos las distancias minimas (algoritmo de dijkstra)
		while(continua) {
			verticeAux = obtenerVerticeDistanciaMinima(vertices);
			// The -1 sentinel is returned once no unvisited vertex has a distance below INFINITO,
			// so unreachable vertices end the loop.
			continua = (verticeAux.getId() != -1);
			if(continua) {
				verticeAux.setRecorrido(true);
				// Recorremos la lista de vertices adyacentes del nodo actual y comprobamos las distancias
				verticesAdyacentes = verticeAux.getAdyacentes();
				for(Vertice vAdy: verticesAdyacentes) {
					// An edge id of -1 is treated as no edge between the two vertices.
					Arista arista = grafo.obtenerAristaPorVertices(verticeAux.getId(), vAdy.getId());
					if(arista.getId() != -1 && vAdy.getDistancia() > verticeAux.getDistancia() + 1) {
						// Recorremos la lista de vertices y buscamos el vertice adyacente
						for(Vertice v: vertices) {
							if(v.getId() == vAdy.getId())
								break;
						}
						vAdy.setDistancia(verticeAux.getDistancia() + 1);
						vAdy.setPadre(verticeAux.getId());
						// Only vertices reached through a relaxation are stored, so the origin and
						// unreachable vertices never appear in resultado.
						resultado.put(vAdy.getId(), vAdy);
					}
				}
			}
		}
	}
	/**
     * Devuelve el vertice que tiene la distancia mas corta que no haya sido recorrido
     * 
     * @param vertices, el array de vertices
     * @return el vertice con distancia minima
     */
	private static Vertice obtenerVerticeDistanciaMinima(ArrayList<Vertice> vertices)
	{		
		int distanciaMinima = Constantes.INFINITO;
		// Because the comparison is strict, vertices still at INFINITO are never picked. Ties go
		// to the earlier vertex in the list.
		Vertice verticeMinimo = new Vertice(new Point(0,0), -1, false);
		for(Vertice v: vertices) {
			if(!v.isRecorrido() && v.getDistancia() < distanciaMinima) {
				verticeMinimo = v;
				distanciaMinima = v.getDistancia();
			}
		}
		return verticeMinimo;
	}
	/**
     * Rellena la matriz de distancias
     * 
     * @param matrizDistancias
     * @param grafo
     */
	public static void CalcularMatriz(int[][] matrizDistancias, Grafo grafo)
	{
		// Row i follows the order of grafo.getVertices(). Cells for the diagonal and for
		// unreachable vertices are never written, so they keep the caller's values. The matrix
		// must be at least n by n.
		HashMap<Integer, Vertice> camino = new HashMap<Integer, Vertice>();	
		ArrayList<Vertice> vertices = grafo.getVertices();
		int i = 0;
		for(Vertice v: vertices) {
			camino.clear();
			algoritmoDijkstra(v, camino, grafo);
			Set<Integer> keys = camino.keySet();
			for(Integer key: keys) {
				v = camino.get(key);
				matrizDistancias[i][vertices.indexOf(v)] = v.getDistancia();
			}
			i++;
		}
	}
	/**
     * Comprueba si existe algun ciclo en el grafo.
     * 
     * @param grafo
     * @return boolean Devuelve True o False en funcion de si existe o no un ciclo.
     */
	public static boolean existeCiclo(Grafo grafo)
	{		
		// Every vertex is tried as a start, and the search stops at the first cycle found.
		for(int i=0; i<grafo.getVertices().size(); i++)
			if(existeCicloDesdeVertice(grafo, i))
				return true;
		
		return false;
		
	}
	/**
     * Comprueba si existe algun ciclo en el grafo a partir del vertice origen.
     * 
     * @param grafo
     * @param origen
     * @return Devuelve True o False en funcion de si existe o no un ciclo.
     */
	private static boolean existeCicloDesdeVertice(Grafo grafo, int origen)
	{
		// Depth-first search that reports a cycle when the origin comes back at depth > 1, so
		// returning along the single edge used to leave it does not count. Example: triangle A-B-C
		// from A pushes B and C at d=1. Popping C finds A at d=1, which is ignored, and pushes B
		// at d=2. Popping B finds A at d=2, which is a cycle.
		class VerticeDistancia
		{
			public Vertice v = null;
			public int d = 0;			
		}
		boolean ciclo = false;
		Stack<VerticeDistancia> abiertos = new Stack<>();
		Stack<Vertice> cerrados = new Stack<>();
		ArrayList<Vertice> adyacentes;
		Vertice verticeOrigen = grafo.getVertices().get(origen);
		int original = verticeOrigen.getId();
		cerrados.add(verticeOrigen);
		adyacentes = verticeOrigen.getAdyacentes();
		for(Vertice v: adyacentes) {
			VerticeDistancia vDist = new VerticeDistancia();
			vDist.v = v;
			vDist.d += 1;
			abiertos.add(vDist);
		}
		VerticeDistancia vDistAux = new VerticeDistancia();
		while(!abiertos.empty() && !ciclo) {
			vDistAux = abiertos.pop();
			adyacentes = vDistAux.v.getAdyacentes();
			for(Vertice v: adyacentes) {
				VerticeDistancia nodoDist = new VerticeDistancia();
				verticeOrigen = v;
				if(verticeOrigen.getId() != original) {
					if(!cerrados.contains(verticeOrigen)) {
						nodoDist.d = vDistAux.d + 1;
						nodoDist.v = verticeOrigen;
						abiertos.add(nodoDist);
					}
				}
				else {
					if(vDistAux.d > 1) {
						ciclo = true;
						break;
					}
				}	
			}
			cerrados.push(vDistAux.v);
		}			
		return ciclo;
	}
	/**
     * Recibe todo lo necesario para devolver las distancias resolutivas para
     * el algoritmo de busqueda
     * 
     * @param indiceVertice, indice del vertice en el array de vertices
     * @param verticesIds, Ids de los vertices
     * @param pEdicion, panel de edicion
     * @param matrizDistancias, matriz con las distancias calculadas
     * @return un array que contiene las distancias resolutivas
     */
	public static Integer[] obtenerDistanciasResolutivas(int indiceVertice, ArrayList<Integer> verticesIds, PanelEdicion pEdicion, int[][] matrizDistancias)
	{
		// Array que almacena las distancias resoluctivas
		Integer[] distancias = new Integer[verticesIds.size()];
		
		for(int i=0; i<verticesIds.size(); i++) {
			Integer indiceV = pEdicion.getGrafo().obtenerIndiceVerticePorId(verticesIds.get(i));
			// The result keeps the order of verticesIds, and each id is mapped to its column
			// through the graph index.
			distancias[i] = matrizDistancias[indiceVertice][indiceV];
		}
		
		return distancias;		
	}
	/**
     * Comprueba si el listado de distancias resolutivas presenta algun valor repetido
     * 
     * @param distancias, lista con las distancias resolutivas
     * @return un booleano indicando si tenemos al menos dos distancias iguales
     */
	public static boolean hayRepetidos(ArrayList<Integer[]> distancias)
	{
		boolean repetidos = false;
		for(int i=0; !repetidos && i<distancias.size(); i++) {
			Integer veces = apariciones(distancias.get(i), distancias);
			// apariciones counts the vector matching itself, so 2 means some other vector is equal
			// to it.
			if(veces == 2)
				repetidos = true;
		}
		return repetidos;
	}
	/**
     * Comprueba el numero de apariciones de un array en otro array
     * 
     * @param d, array de distancias
     * @param distancias, conjunto de distancia en el que busco
     * @return un entero con el numero de apariciones del array d dentro de distancias
     */
	private static Integer apariciones(Integer[] d, ArrayList<Integer[]> distancias)
	{
		int contador = 0;
		// Counting stops at 2 because hayRepetidos only needs to know about one duplicate. Vectors
		// are compared over d.length, so each one must be at least that long.
		for(int i=0; i<distancias.size() && contador < 2; i++) {
			boolean iguales = true;
			for(int j=0; iguales && j<d.length; j++)
				iguales = iguales && Objects.equals(d[j], distancias.get(i)[j]);
			if(iguales)
				contador++;
		}
		return contador;
	}
	/**
     * Comprueba si el conjunto dado esta en la lista de conjuntos
     * 
     * @param listaConjuntos, lista de conjuntos
     * @param conjunto, conjunto a comprobar si esta en la lista de conjuntos
     * @return un booleano indicando si el conjunto esta en la lista de conjuntos
     */
	public static boolean contiene(ArrayList<ArrayList<Integer>> listaConjuntos, ArrayList<Integer> conjunto)
	{
		for(ArrayList<Integer> subconjunto: listaConjuntos)
			if(sonIguales(conjunto, subconjunto))
				return true;
		return false;
	}
	/**
     * Comprueba si dos conjuntos son iguales
     * 
     * @param conjunto, primer conjunto
     * @param subconjunto, segundo conjunto
     * @return un booleano indicando si los conjuntos son iguales
     */
	private static boolean sonIguales(ArrayList<Integer> conjunto, ArrayList<Integer> subconjunto)
	{
		// Order is ignored. Two lists are equal when their sizes match and every element of
		// conjunto is found in subconjunto. Two empty lists are equal.
		boolean igual = conjunto.size() == subconjunto.size();
		if(conjunto.size() == subconjunto.size()) {
			int max = conjunto.size();
			for(int i=0; i<max; i++) {
				igual = subconjunto.contains(conjunto.get(i));
				if(!igual || (igual && i == max - 1))
					break;
			}
		}
		return igual;
	}
	/**
     * Comprueba si es un grafo de tipo Ciclo
     * 
     * @param grafo, grafo para comprobar
     * @return un booleano indicando si el grafo es de tipo Ciclo
     */
	public static Boolean esGrafoCiclo(Grafo grafo)
	{
		Boolean esCiclo = true;
		ArrayList<Vertice> vertices = grafo.getVertices();
		ArrayList<Integer> mirados = new ArrayList<>();
		// At least one vertex is required. The walk follows unvisited neighbours from this vertex,
		// so a graph of several separate cycles gets stuck early and returns false.
		Vertice v = vertices.get(0);
		while(esCiclo && vertices.size() != mirados.size()) {
			mirados.add(v.getId());
			ArrayList<Vertice> adyacentes = v.getAdyacentes();
			// Comprobamos si el vertice tiene 2 adyacentes (sino no forma parte del ciclo)
			if(adyacentes.size() != 2)
				esCiclo = false;
			// Sino miramos en cual de los adyacentes seguimos el recorrido
			else {
				if(!mirados.contains(adyacentes.get(0).getId()))
					v = adyacentes.get(0);
				else if(!mirados.contains(adyacentes.get(1).getId()))
					v = adyacentes.get(1);
				// Si los dos han sido mirados debe ser el ultimo vertice del ciclo
				else if(vertices.size() != mirados.size())
					esCiclo = false;			
			}
		}
		return esCiclo;
	}
	/**
     * Comprueba si dos vertices son gemelos.
     * 
     * @param v1, vertice uno.
     * @param v2, vertice dos.
     * @return string Devuelve el tipo de gemelos que tienen o si no lo son.
     */
	public static String sonGemelos(Vertice v1, Vertice v2)
	{
		// This value is kept only when both neighbour lists have the same size, v2 is not a
		// neighbour of v1, and every neighbour of v1 is also a neighbour of v2.
		String res = "GEMELOSNO";
		ArrayList<Vertice> ady1 = v1.getAdyacentes();
		ArrayList<Vertice> ady2 = v2.getAdyacentes();		
		if(ady1.size() == ady2.size()) {
			for(Vertice e: ady1) {
				if(v2.equals(e))
					res = "GEMELOSAD";
				else if(!(ady2.contains(e)))
					return "NADA";
			}
		}
		else
			res = "NADA";
		return res;
	}
	/**
     * Comprueba si un vertice esta dentro de una region.
     * 
     * @param vertice, vertice para comprobar.
     * @param extremo1, primer extremo de la region.
     * @param extremo2, segundo extremo de la region.
     * @param zoom, nivel de zoom.
     * @return Boolean Devuelve True o false segun este dentro o no.
     */
	public static Boolean estaDentroRegion(Point vertice, Point extremo1, Point extremo2, Double zoom)
	{
		// Averiguar en que area esta la region usando los dos extremos y miramos las coordenadas del vertice
		Double x1 = extremo1.getX() / zoom;
		// The corners are divided by zoom to bring them into vertex coordinates. Points exactly on
		// the border count as outside.
		Double y1 = extremo1.getY() / zoom;
		Double x2 = extremo2.getX() / zoom;
		Double y2 = extremo2.getY() / zoom;	
		// Comprobamos si el vertice esta dentro de la region
		if(vertice.x > Math.min(x1, x2) && vertice.x < Math.max(x1, x2) &&
			vertice.y > Math.min(y1, y2) && vertice.y < Math.max(y1, y2))
			return true;
		else
			return false;
	}
	/**
     * Comprueba si una lista esta vacia o es nula.
     * 
     * @param lista, array para comprobar.
     * @return Boolean devuelve si el array esta vacio o es nulo.
     */
	public static Boolean esVaciaONula(ArrayList<?> lista)
	{
		if(lista == null || lista.isEmpty())
			return true;
		return false;
	}
	/**
     * Comprueba si un conjunto esta vacio o es nulo.
     * 
     * @param conjunto, conjunto para comprobar.
     * @return Boolean devuelve si el conjunto esta vacio o es nulo.
     */
	public static Boolean esVaciaONula(HashSet<Arista> conjunto)
	{
		if(conjunto == null || conjunto.isEmpty())
			return true;
		return false;
	}
	/**
     * Comprueba si un vector esta vacio o es nulo.
     * 
     * @param vector, vector para comprobar.
     * @return Boolean devuelve si el vector esta vacio o es nulo.
     */
	public static Boolean esVaciaONula(Vector<?> vector)
	{
		if(vector == null || vector.isEmpty())
			return true;
		return false;
	}
	/**
     * Devuelve la extension del nombre del archivo.
     * 
     * @param nombre, nombre del archivo.
     * @return String devuelve la extension del archivo
     */
	public static String calcularExtensionArchivo(String nombre)
	{
		int longitud = nombre.length();
		// Returns the last three characters with no check for a dot, e.g. "grafo.xml" gives "xml".
		// A name shorter than 3 characters throws StringIndexOutOfBoundsException.
		String subCadena = nombre.substring(longitud-3, longitud);
		return subCadena;
	}
	/**
     * Devuelve el numero maximo de las aristas entre los vertices proporcionados
     * 
     * @param numeroVertices, numero de vertices del grafo.
     * @return Interger Devuelve el numero maximo de aristas entre numeroVertices
     */
	public static Integer calcularMaximoNumeroAristas(Integer numeroVertices)
	{
		// Edges of a simple undirected graph, e.g. 5 vertices gives 5*4/2 = 10. A null argument
		// throws on unboxing. The product is computed before the division, so it overflows int
		// once n*(n-1) exceeds the int range.
		return numeroVertices * (numeroVertices - 1) / 2;
	}
}
