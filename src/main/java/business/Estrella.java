package business;

import java.awt.Point;

public class Estrella extends Grafo {
	/**
	 * Crea un grafo Estrella. Es un grafo en el cual todos los vertices se hallan unidos a un vertice
	 * central. Todos los vertices se hallan desconectados entre si.
	 * Este grafo se crea colocando todos los vertices en un circulo y despues colocando un vertice
	 * en el centro y conectandolo a todos los demas vertices.
	 * @param numeroVertices
	 */
	public Estrella(int numeroVertices) {
		// The radius depends only on the n - 1 outer vertices.
		int radio = 80 + 5 * (numeroVertices - 1);
		int xPrimero = radio + 250;
		int yPrimero = 80;
		double angulo;
		int x, y;
		// The centre vertex goes at the circle's centre and takes the first id. The outer vertices
		// occupy indices 1..n-1.
		Vertice central = new Vertice(new Point(xPrimero, yPrimero + radio), getVerticeId(), false);
		anadirVertice(central);
		
		for (int i = 0; i < numeroVertices - 1; i++) {
			angulo = ((double) i) * 2 * Math.PI / (numeroVertices - 1) - Math.PI / 2;
			x = xPrimero + ((int) (radio * Math.cos(angulo)));
			y = yPrimero + radio + ((int) (radio * Math.sin(angulo)));
			anadirVertice(new Vertice(new Point(x, y), getVerticeId(), false));
		}
		
		// Starts at 1 so the centre is not linked to itself.
		for (int i = 1; i < numeroVertices; i++) {
			anadirArista(new Arista(central, vertices.get(i), getAristaId(), false));
		}
	}

}
