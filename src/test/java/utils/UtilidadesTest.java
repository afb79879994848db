package utils;

import static org.junit.Assert.*;

import java.awt.Point;

import org.junit.Test;

import business.Arista;
import business.Grafo;
import business.Vertice;

/** Reglas de Utilidades en que descansan los gemelos, el 3D y el modo árbol. */
public class UtilidadesTest {

	/** Grafo de n vértices (ids 1..n) con las aristas dadas por parejas de ids. */
	private static Grafo grafo(int n, int... parejas) {
		Grafo g = new Grafo();
		for (int i = 0; i < n; i++) {
			g.anadirVertice(new Vertice(new Point(10 * i, 10), g.getVerticeId(), false));
		}
		for (int i = 0; i < parejas.length; i += 2) {
			g.anadirArista(new Arista(g.obtenerVerticePorId(parejas[i]), g.obtenerVerticePorId(parejas[i + 1]), g.getAristaId(), false));
		}
		return g;
	}

	private static String gemelos(Grafo g, int id1, int id2) {
		return Utilidades.sonGemelos(g.obtenerVerticePorId(id1), g.obtenerVerticePorId(id2));
	}

	@Test
	public void gemelosAdyacentesNoAdyacentesYNinguno() {
		// 1 and 2 touch and share only neighbour 3; 4 and 5 share only 3 without touching; 3 also
		// has 4 and 5, so 2 and 3 are not twins.
		Grafo g = grafo(7, 1, 2, 1, 3, 2, 3, 3, 4, 3, 5, 6, 7);
		assertEquals("GEMELOSAD", gemelos(g, 1, 2));
		assertEquals("GEMELOSNO", gemelos(g, 4, 5));
		assertEquals("NADA", gemelos(g, 4, 6));
		assertEquals("NADA", gemelos(g, 2, 3));
	}

	@Test
	public void detectaCiclosLejosDelPrimerVertice() {
		// Vertex 1 reaches the cycle 3-4-5 only through the path 1-2-3.
		assertTrue(Utilidades.existeCiclo(grafo(5, 1, 2, 2, 3, 3, 4, 4, 5, 5, 3)));
	}

	@Test
	public void dosCiclosSueltosNoSonGrafoCiclo() {
		// Every vertex has degree 2, yet the two triangles are disconnected.
		assertFalse(Utilidades.esGrafoCiclo(grafo(6, 1, 2, 2, 3, 3, 1, 4, 5, 5, 6, 6, 4)));
	}
}
