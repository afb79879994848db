package business;

import java.awt.Point;
import java.util.Random;
import java.util.Vector;

public class Aleatorio extends Grafo {
	/**
	 * Crea un grafo Aleatorio con un numero de vertices, y aristas especificados o con una probabilidad
	 * de creacion de aristas determinada.
	 * Este grafo se crea colocando los vertices en un circulo y creando las aristas con la probabilidad
	 * determinada o escogiendo el numero de parejas de vertices de forma aleatoria y creando las aristas
	 * que las unen.
	 * @param numeroVertices
	 * @param numeroAristas
	 * @param probabilidad
	 */
	public Aleatorio(Integer numeroVertices, Integer numeroAristas, Integer probabilidad) {
		// Radius grows 5 px per vertex (10 vertices give 130). The circle's centre is at (radio +
		// 250, 80 + radio), so its left edge sits at x = 250 and its top at y = 80.
		int radio = 80 + 5 * numeroVertices;
		int xPrimero = radio + 250;
		int yPrimero = 80;
		double angulo;
		int x, y;
		Random r = new Random();
		
		
		for (int i = 0; i < numeroVertices; i++) {
			// Starting at -PI/2 puts vertex 0 at the top. The rest follow clockwise on screen
			// because y grows downward.
			angulo = ((double) i) * 2 * Math.PI / numeroVertices - Math.PI / 2;
			x = xPrimero + ((int) (radio * Math.cos(angulo)));
			y = yPrimero + radio + ((int) (radio * Math.sin(angulo)));
			anadirVertice(new Vertice(new Point(x, y), getVerticeId(), false));
		}
		
		// probabilidad wins over numeroAristas. With both null, only the vertices are created.
		if (probabilidad != null) {
			for (int i = 0; i < numeroVertices; i++) {
				for (int j = i + 1; j < numeroVertices; j++) {
					// numero falls in 1..100, so probabilidad is a percentage: 30 links each pair
					// with about a 30% chance.
					int numero = (Math.abs(r.nextInt()) % 100) + 1;
					if (numero <= probabilidad) {
						anadirArista(new Arista(vertices.get(i), vertices.get(j), getAristaId(), false));
					}
				}
			}
		} else if (numeroAristas != null) {
			// Crear una lista con una entrada por cada combinacion de dos vertices posible
			Vector<Vector<Integer>> combinaciones = new Vector<Vector<Integer>>();
			for (int i = 0; i < numeroVertices; i++) {
				for (int j = i + 1; j < numeroVertices; j++) {
					Vector<Integer> vector = new Vector<Integer>(3); // Vertice 1, Vertice 2, Uso
					vector.add(i);
					vector.add(j);
					vector.add(0);
					combinaciones.add(vector);
				}
			}
			
			// Seleccionar aleatoriamente combinaciones y crear aristas en base a ellas hasta alcanzar el numero de aristas deseadas
			while (numeroAristas > 0) {
				Integer numero = Math.abs(r.nextInt()) % combinaciones.size();
				anadirArista(new Arista(vertices.get(combinaciones.get(numero).get(0)), vertices.get(combinaciones.get(numero).get(1)), getAristaId(), false));
				// Removing the drawn pair stops it from being drawn twice. Asking for more than
				// n(n-1)/2 edges empties the list, and the modulo then throws ArithmeticException.
				combinaciones.removeElementAt(numero);
				numeroAristas--;
			}
		}
	}

}
