/*
 * Static store shared across the program for a cached int distance matrix and a list of
 * integer-list results. Constructing an instance resets both, and Grafo.anadirArista reads, fills
 * and clears the matrix in tree mode.
 */
package business;

import java.util.ArrayList;
import java.util.Vector;

public class Resultados {
    private static int[][] matriz;
    private static Vector<ArrayList<Integer>> resultados;
    
    public Resultados(){
        matriz = null;
        resultados = new Vector<ArrayList<Integer>>();
    }

    public static int[][] getMatriz() {
        return matriz;
    }

    public static void setMatriz(int[][] matriz) {
        Resultados.matriz = matriz;
    }

    public static Vector<ArrayList<Integer>> getResultados() {
        return resultados;
    }

    public static void setResultados(Vector<ArrayList<Integer>> resultados) {
        Resultados.resultados = resultados;
    }
    
    
}
