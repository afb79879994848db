package business;

import java.awt.Point;

public class Completo extends Grafo {

    /**
     * Crea un grafo en el cual todos los vertices se hallan unidos por una arista con todos
     * los demas vertices.
     * Este grafo se crea colocando todos los vertices en un circulo y despues uniendolos entre ellos.
     *
     * @param numeroVertices
     */
    public Completo(int numeroVertices) {
        // Same circular layout as the other generators, with vertex 0 at the top.
        int radio = 80 + 5 * numeroVertices;
        int xPrimero = (radio + 250);
        int yPrimero = 80;
        double angulo;
        int x, y;

        for (int i = 0; i < numeroVertices; i++) {
            angulo = ((double) i) * 2 * Math.PI / numeroVertices - Math.PI / 2;
            x = xPrimero + ((int) (radio * Math.cos(angulo)));
            y = yPrimero + radio + ((int) (radio * Math.sin(angulo)));
            anadirVertice(new Vertice(new Point(x, y), getVerticeId(), false));
        }

        // j > i visits each unordered pair once, giving n(n-1)/2 edges (5 vertices give 10).
        for (int i = 0; i < numeroVertices; i++) {
            for (int j = i + 1; j < numeroVertices; j++) {
                anadirArista(new Arista(vertices.get(i), vertices.get(j), getAristaId(), false));
            }
        }
    }

}
