package business;

import java.awt.Point;

public class Rueda extends Grafo {
    /**
     * Crea un grafo en el cual un vertice central se halla unido por una arista con todos
     * los demas vertices y cada vertice exterior con su vertice siguiente.
     * Este grafo se crea colocando los vertices exteriores en un circulo, un vertice en el centro
     * y despues uniendolos entre ellos.
     *
     * @param numeroVertices
     */
    public Rueda(int numeroVertices) {
        // The radius depends only on the n - 1 rim vertices.
        int radio = 80 + 5 * (numeroVertices - 1);
        int xPrimero = radio + 250;
        int yPrimero = 80;
        double angulo;
        int x, y;
        // The centre vertex takes the first id and index 0. The rim vertices occupy indices
        // 1..n-1.
        Vertice central = new Vertice(new Point(xPrimero, yPrimero + radio), getVerticeId(), false);
        anadirVertice(central);
        
        
        for (int i = 0; i < numeroVertices - 1; i++) {
            angulo = ((double) i) * 2 * Math.PI / (numeroVertices - 1) - Math.PI / 2;
            x = xPrimero + ((int) (radio * Math.cos(angulo)));
            y = yPrimero + radio + ((int) (radio * Math.sin(angulo)));
            anadirVertice(new Vertice(new Point(x, y), getVerticeId(), false));
        }
        
        // Rim edges need more than 3 vertices. With 3, the closing edge and the chain edge would
        // both join 1 and 2, and anadirArista would reject the second as a duplicate.
        if (numeroVertices > 3) {
            anadirArista(new Arista(vertices.get(1), vertices.get(numeroVertices - 1), getAristaId(), false));
            for (int i = 1; i < numeroVertices - 1; i++) {
                anadirArista(new Arista(vertices.get(i), vertices.get(i + 1), getAristaId(), false));
            }
        }
        
        // Spokes are added after the rim, so rim edges get the lower ids.
        for (int i = 1; i < numeroVertices; i++) {
            anadirArista(new Arista(central, vertices.get(i), getAristaId(), false));
        }
    }

}
