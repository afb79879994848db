/*
 * Draws and edits the graph by sending mouse events to the editing panel: clicks make vertices,
 * drags between vertices make edges, Ctrl-clicks build a selection, and dragging moves the
 * selection or draws a selection box. Each test starts with vertices 1, 2 and 3 at (100,100),
 * (300,100) and (200,300) from the @Before step, which runs after the base class has cleared the
 * graph. The context menu's move dialog and delete are checked with and without confirmation.
 */
package core;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.RepaintManager;

import org.junit.Before;
import org.junit.Test;

import business.Configuracion;

/** Dibujo a mano, selección y menú contextual del panel de edición. */
public class PanelEdicionTest extends Gui {

	@Before
	public void tresVertices() {
		clic(100, 100);
		clic(300, 100);
		clic(200, 300);
	}

	@Test
	public void dibujaVerticesYAristasAMano() {
		assertEquals(new Point(300, 100), vertice(2).getPunto());
		unir(1, 2);
		assertNotNull(grafo().obtenerAristaPorVertices(1, 2));
		assertEquals("3", cuenta("verticesNumero"));
		assertEquals("1", cuenta("aristasNumero"));
		// Dragging in the other direction must find the same edge, so it is refused as a
		// duplicate.
		unir(2, 1);
		aviso("YaExisteAris");
		assertEquals(1, grafo().getAristas().size());
	}

	@Test
	public void unGrafoGeneradoAvisaDeLaAristaRepetida() {
		// Creating a cycle replaces the three hand-drawn vertices, so 1-2 already exists as a
		// cycle edge.
		nuevo(menu.getCiclo(), "CrearGCic", 5);
		unir(1, 2);
		aviso("YaExisteAris");
		assertEquals(5, grafo().getAristas().size());
	}

	@Test
	public void seleccionaYArrastraLosSeleccionados() {
		unir(1, 2);
		clic(100, 100);
		clic(300, 100, MouseEvent.BUTTON1, InputEvent.CTRL_DOWN_MASK);
		assertEquals("2", cuenta("verticesSeleccionadosNumero"));
		// Colours are read from a painted image at the vertex centres: selected vertex 1 against
		// unselected vertex 3.
		assertEquals(Configuracion.getColorVerticeSeleccionado(), new Color(pintar().getRGB(100, 100)));
		assertEquals(Configuracion.getColorVertice(), new Color(pintar().getRGB(200, 300)));
		// (200,100) is the middle of edge 1-2, so this Ctrl-click adds the edge to the selection.
		clic(200, 100, MouseEvent.BUTTON1, InputEvent.CTRL_DOWN_MASK);
		assertEquals("1", cuenta("aristaSeleccionadaNumero"));
		clic(300, 100, MouseEvent.BUTTON1, InputEvent.CTRL_DOWN_MASK);
		assertFalse(vertice(2).isSeleccionado());
		// Ctrl-clicking 2 twice takes it out and puts it back, so 1 and 2 both move by 50,30 in
		// the drag while 3 stays.
		clic(300, 100, MouseEvent.BUTTON1, InputEvent.CTRL_DOWN_MASK);
		arrastrar(100, 100, 150, 130);
		assertEquals(new Point(150, 130), vertice(1).getPunto());
		assertEquals(new Point(350, 130), vertice(2).getPunto());
		assertEquals(new Point(200, 300), vertice(3).getPunto());
		// A drag starting on empty space draws a box; (150,250) to (250,350) covers vertex 3 at
		// (200,300), bringing the selection to three vertices.
		arrastrar(150, 250, 250, 350);
		assertTrue(vertice(3).isSeleccionado());
		assertEquals("3", cuenta("verticesSeleccionadosNumero"));
	}

	@Test
	public void elMenuContextualMueveYBorra() {
		unir(1, 2);
		clic(100, 100);
		// A right-click with Ctrl adds vertex 2 to the selection, and the Mover item is shown for
		// a vertex selection.
		clic(300, 100, MouseEvent.BUTTON3, InputEvent.BUTTON3_DOWN_MASK | InputEvent.CTRL_DOWN_MASK);
		assertTrue(contextual.getBotonMover().isVisible());
		pulsar(contextual.getBotonMover());
		JDialog mover = dialogo("EditNodo");
		aceptar(mover, "x", "", "y", "5");
		aviso("validacion2");
		aceptar(mover, "x", "-1", "y", "5");
		aviso("validacion3");
		// (150,5) is refused with validacion6, and vertex 1 stays where it was.
		aceptar(mover, "x", "150", "y", "5");
		aviso("validacion6");
		assertEquals(new Point(100, 100), vertice(1).getPunto());
		Rectangle[] porPintar = new Rectangle[1];
		edt(() -> {
			((JTextField) campo(mover, "x")).setText("400");
			((JTextField) campo(mover, "y")).setText("200");
			boton(mover.getContentPane(), "Aceptar").doClick();
			porPintar[0] = RepaintManager.currentManager(panel).getDirtyRegion(panel);
		});
		assertFalse(mover.isShowing());
		assertFalse(porPintar[0].isEmpty());
		assertEquals(new Point(400, 200), vertice(2).getPunto());
		// Vertex 2 moves to (400,200), a shift of 100,100, and vertex 1, also selected, shifts by
		// the same amount to (200,200).
		assertEquals(new Point(200, 200), vertice(1).getPunto());

		clicDerecho(vertice(1));
		pulsar(contextual.getBotonBorrar());
		pulsar(boton(aviso("ConfirmacionBorrarElementos"), "Aceptar"));
		// Deleting vertex 1 also removes its edge to vertex 2.
		assertNull(vertice(1));
		assertEquals(0, grafo().getAristas().size());
		assertEquals("2", cuenta("verticesNumero"));

		Configuracion.setPanelesConfirmacion(false);
		unir(2, 3);
		// (300,250) is the middle of the new edge 2-3 from (400,200) to (200,300), so the menu is
		// for an edge and hides Mover.
		clic(300, 250, MouseEvent.BUTTON3, InputEvent.BUTTON3_DOWN_MASK);
		assertFalse(contextual.getBotonMover().isVisible());
		pulsar(contextual.getBotonBorrar());
		assertEquals(0, grafo().getAristas().size());
		assertEquals(2, grafo().getVertices().size());
	}
}
