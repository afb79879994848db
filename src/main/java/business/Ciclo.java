package business;

import java.awt.Point;

public class Ciclo extends Grafo {

    /**
     * Crea un grafo en el cual todos los vertices se hallan unidos por una arista con el vertice
     * siguiente y el ultimo vertice con el primero.
     * Este grafo se crea colocando todos los vertices en un circulo y despues uniendolos entre ellos.
     *
     * @param numeroVertices
     */
    public Ciclo(int numeroVertices) {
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
        // With two vertices the closing edge would repeat 0-1. anadirArista would reject it and
        // show the duplicate message.
        if (numeroVertices > 2) {
            anadirArista(new Arista(vertices.get(0), vertices.get(numeroVertices - 1), getAristaId(), false));
        }

        for (int i = 0; i < numeroVertices - 1; i++) {
            anadirArista(new Arista(vertices.get(i), vertices.get(i + 1), getAristaId(), false));
        }
    }

}
