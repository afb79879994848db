/*
 * Exercises the Extras menu: the 3D prism, the distance and adjacency matrix, twin vertices and
 * the shortest path. Graphs are built from menus or by clicking and dragging in the panel, and
 * results are read from private fields of dialogs, edges and vertices. seleccionar clicks a
 * vertex, with Ctrl to toggle it in the selection, and marcada reads whether an edge is flagged as
 * part of the shown solution.
 */
package actions;

import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.Test;

import core.Gui;

import business.Configuracion;

/** El menú Extras: 3D, matriz de distancias, gemelos y Dijkstra. */
public class ExtrasTest extends Gui {

	private static void seleccionar(int id, boolean control) {
		Point p = vertice(id).getPunto();
		clic(p.x, p.y, MouseEvent.BUTTON1, control ? InputEvent.CTRL_DOWN_MASK : 0);
	}

	private static boolean marcada(int id1, int id2) {
		return (Boolean) campo(grafo().obtenerAristaPorVertices(id1, id2), "solucionadora");
	}

	@Test
	public void tresDConvierteUnCicloEnUnPrisma() {
		pulsar(menu.getTresDimensiones());
		aviso("NoExisteGrafo");
		nuevo(menu.getEstrella(), "CrearEstrella", 4);
		pulsar(menu.getTresDimensiones());
		aviso("3D.solo.ciclo");
		nuevo(menu.getCiclo(), "CrearGCic", 4);
		// With 5000 as the 3D x offset the copy would fall outside the panel, so the prism is
		// refused and the cycle keeps its 4 vertices.
		Configuracion.setX3D(5000);
		pulsar(menu.getTresDimensiones());
		aviso("ExcedePanel");
		assertEquals(4, grafo().getVertices().size());
		Configuracion.setX3D(200);
		pulsar(menu.getTresDimensiones());
		assertEquals(8, grafo().getVertices().size());
		// A 4-cycle doubled gives 8 vertices and 4 + 4 + 4 = 12 edges: both cycles plus one edge
		// from each vertex to its copy.
		assertEquals(12, grafo().getAristas().size());
		Point p = vertice(1).getPunto();
		// With x offset 200 the copy of vertex 1 is vertex 5, moved 200 right and 100 down, 100
		// being the y offset left by the fresh configuration each test starts with.
		assertEquals(new Point(p.x + 200, p.y + 100), vertice(5).getPunto());
		assertNotNull(grafo().obtenerAristaPorVertices(1, 5));
		assertNotNull(grafo().obtenerAristaPorVertices(5, 6));
		assertEquals("12", cuenta("aristasNumero"));
	}

	@Test
	public void laMatrizDeDistanciasMarcaInfinitoYCambiaAAdyacencias() {
		clic(100, 100);
		clic(200, 100);
		clic(300, 100);
		clic(400, 100);
		unir(1, 2);
		// Vertices 1-2-3 form a path and 4 is isolated, so row 1 reads 0 to itself, 2 to vertex 3
		// and infinity to vertex 4.
		unir(2, 3);
		pulsar(menu.getDistancias());
		JDialog d = dialogo("MatrizDist");
		JLabel[][] t = campo(d, "tablero");
		assertEquals("0", t[0][0].getText());
		assertEquals("2", t[0][2].getText());
		assertEquals("∞", t[0][3].getText());
		assertEquals("∞", t[3][1].getText());
		// Cambiar toggles the same table to adjacencies, where X marks an edge and a blank a
		// non-edge; pressing it again restores the distances.
		pulsar(boton(d.getContentPane(), "Cambiar"));
		assertEquals(texto("matrizAdyacencias"), d.getTitle());
		assertEquals("X", t[0][1].getText());
		assertEquals("", t[0][2].getText());
		pulsar(boton(d.getContentPane(), "Cambiar"));
		assertEquals("∞", t[0][3].getText());
		assertEquals("2", t[0][2].getText());
	}

	@Test
	public void losGemelosSeListanPorNumeroDeVertice() {
		nuevo(menu.getEstrella(), "CrearEstrella", 5);
		Configuracion.setPanelesConfirmacion(false);
		clicDerecho(vertice(2));
		// With confirmations off the delete runs at once, leaving centre 1 with leaves 3, 4 and 5,
		// which share the same neighbour.
		pulsar(contextual.getBotonBorrar());
		// The twins dialog is modal, so the menu item is clicked without waiting; otherwise the
		// test thread would block until the dialog closed.
		pulsarSinEsperar(menu.getGemelos());
		JDialog d = dialogo("TitGemelos");
		JLabel[][] t = campo(d, "tablero");
		assertEquals("", t[1][0].getText());
		assertEquals("4,5", t[1][1].getText());
		assertEquals("", t[0][1].getText());
		pulsar(boton(d.getContentPane(), "Aceptar"));

		// With only vertex 3 selected, Gemelos marks its twins 4 and 5 and not the centre; two
		// selected vertices are refused.
		seleccionar(3, false);
		pulsar(menu.getGemelos());
		assertTrue(esSolucion(vertice(4)) && esSolucion(vertice(5)));
		assertFalse(esSolucion(vertice(1)));
		seleccionar(4, true);
		pulsar(menu.getGemelos());
		aviso("seleccioneUnVertices");
	}

	@Test
	public void dijkstraMarcaUnCaminoMinimo() {
		for (int x = 100; x <= 600; x += 100) {
			clic(x, 100);
		}
		unir(1, 2);
		unir(2, 3);
		unir(1, 4);
		unir(4, 5);
		unir(5, 3);
		seleccionar(1, false);
		pulsar(menu.getDijkstra());
		// A single selected vertex is not enough for the shortest path.
		aviso("seleccioneDosVertices");
		cerrarDialogos();
		seleccionar(6, true);
		pulsar(menu.getDijkstra());
		// Vertex 6 has no edges, so it cannot be reached from vertex 1.
		aviso("dosVerticesInconexos");
		// Ctrl-clicking 6 again drops it from the selection, leaving 1 and 3.
		seleccionar(6, true);
		seleccionar(3, true);
		pulsar(menu.getDijkstra());
		assertTrue(marcada(1, 2) && marcada(2, 3));
		// Path 1-2-3 has two edges and 1-4-5-3 has three, so only the shorter one is marked.
		assertFalse(marcada(1, 4) || marcada(4, 5) || marcada(5, 3));
		assertEquals("1", barra.getNumeroSolucion().getText());
	}
}
