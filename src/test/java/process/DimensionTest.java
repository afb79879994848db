/*
 * Runs the metric dimension calculation from the toolbar and checks what it stores in Resultados
 * and shows in the toolbar and info panel. calcularDimension waits for the calculation thread to
 * finish, so results are read only after it ends. The tests also step through solutions, clear
 * them, cover the warnings for a large or disconnected graph, and page through the detail dialog
 * that lists each resolving set with its distance vectors.
 */
package process;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;

import org.junit.Test;

import core.Gui;

import business.Resultados;
import business.Vertice;

/** Dimensión métrica, recorrido de soluciones y detalle. */
public class DimensionTest extends Gui {

	private static boolean lectura() {
		return ((JLabel) campo(info, "modoLectura")).isEnabled();
	}

	@Test
	public void calculaTodosLosConjuntosResolutivosDeTamanoMinimo() {
		pulsar(barra.getBotonDimensionGrafo());
		aviso("NoExisteGrafo");
		nuevo(menu.getCiclo(), "CrearGCic", 6);
		calcularDimension();
		Vector<ArrayList<Integer>> conjuntos = Resultados.getResultados();
		// A 6-cycle has dimension 2, and every pair resolves it except the 3 opposite pairs: 15 -
		// 3 = 12 sets.
		assertEquals(12, conjuntos.size());
		for (ArrayList<Integer> c : conjuntos) {
			assertEquals(2, c.size());
			// Opposite vertices of a 6-cycle differ by 3 in id, the only pairs excluded.
			assertNotEquals(3, Math.abs(c.get(0) - c.get(1)));
		}
		for (Vertice v : grafo().getVertices()) {
			// The first set is the one shown, so exactly its vertices carry the solution flag.
			assertEquals(conjuntos.get(0).contains(v.getId()), esSolucion(v));
		}
		assertEquals("(12)", barra.getNumeroSoluciones().getText());
		assertEquals("1", barra.getNumeroSolucion().getText());
		// A computed result puts the info panel in read mode.
		assertTrue(lectura());
	}

	@Test
	public void laPrimeraSolucionDeUnCaminoEsUnExtremo() {
		clic(100, 100);
		clic(200, 100);
		clic(300, 100);
		unir(1, 2);
		unir(2, 3);
		calcularDimension();
		// On a path a single end vertex resolves it, so the first set is {1} or {3}.
		assertTrue(Arrays.asList(List.of(1), List.of(3)).contains(Resultados.getResultados().get(0)));
	}

	@Test
	public void avisaAntesDeTardarYSiElGrafoEsInconexo() {
		nuevo(menu.getCiclo(), "CrearGCic", 15);
		pulsar(barra.getBotonDimensionGrafo());
		// A 15-cycle triggers the warning that the calculation may take long; cancelling leaves no
		// results.
		pulsar(boton(aviso("PuedeTardar"), "Cancelar"));
		assertTrue(Resultados.getResultados().isEmpty());
		pulsar(barra.getBotonBorrar());
		clic(100, 100);
		clic(200, 100);
		// Two vertices without an edge are disconnected, which is reported and leaves no results.
		calcularDimension();
		aviso("GrafoInconexo");
		assertTrue(Resultados.getResultados().isEmpty());
	}

	@Test
	public void recorreLasSolucionesYLimpia() {
		nuevo(menu.getCiclo(), "CrearGCic", 4);
		calcularDimension();
		Vector<ArrayList<Integer>> conjuntos = Resultados.getResultados();
		pulsar(barra.getBotonSolucionAnterior());
		// At the first solution Anterior only warns; stepping past the last also warns, and
		// Anterior then goes back one.
		aviso("primeraSolucion");
		pulsar(barra.getBotonSolucionSiguiente());
		assertEquals("2", barra.getNumeroSolucion().getText());
		for (Vertice v : grafo().getVertices()) {
			assertEquals(conjuntos.get(1).contains(v.getId()), esSolucion(v));
		}
		// Starting from solution 2, size - 2 more presses reach the last one.
		for (int i = 2; i < conjuntos.size(); i++) {
			pulsar(barra.getBotonSolucionSiguiente());
		}
		assertEquals(Integer.toString(conjuntos.size()), barra.getNumeroSolucion().getText());
		pulsar(barra.getBotonSolucionSiguiente());
		aviso("ultimaSolucion");
		pulsar(barra.getBotonSolucionAnterior());
		assertEquals(Integer.toString(conjuntos.size() - 1), barra.getNumeroSolucion().getText());
		pulsar(barra.getBotonLimpiar());
		assertTrue(Resultados.getResultados().isEmpty());
		assertEquals("-", barra.getNumeroSolucion().getText());
		// Limpiar clears the results, the counter, the read mode and every vertex flag.
		assertFalse(lectura());
		assertFalse(grafo().getVertices().stream().anyMatch(v -> esSolucion(v)));
	}

	@Test
	public void elDetalleMuestraLosVectoresDeDistanciasPorPaginas() {
		pulsar(menu.getDetalle());
		aviso("NoHayResultados");
		nuevo(menu.getCiclo(), "CrearGCic", 6);
		calcularDimension();
		pulsar(menu.getDetalle());
		JDialog d = dialogo("Detalle");
		JList<?> lista = campo(d, "listaConjuntos");
		// The list shows 10 sets per page, so the 12 results of a 6-cycle fill page one and leave
		// 2 for the last page.
		assertEquals(10, lista.getModel().getSize());
		edt(() -> lista.setSelectedIndex(3));
		ArrayList<Integer> elegido = Resultados.getResultados().get(3);
		JTable tabla = campo(d, "tablaDistancias");
		assertEquals(6, tabla.getRowCount());
		assertEquals("1", tabla.getValueAt(0, 0));
		int[][] m = Resultados.getMatriz();
		// Row 1 is vertex 1, and its vector holds the distances from vertex 1 to each chosen
		// vertex, read from the matrix with ids shifted to zero-based indexes.
		assertEquals("[" + m[0][elegido.get(0) - 1] + "," + m[0][elegido.get(1) - 1] + "]", tabla.getValueAt(0, 1));
		pulsar(boton(d.getContentPane(), "Final"));
		assertEquals(2, lista.getModel().getSize());
		assertEquals(Resultados.getResultados().get(10), lista.getModel().getElementAt(0));
		pulsar(boton(d.getContentPane(), "Aceptar"));
		// Accepting shows the set chosen earlier at index 3 as solution 4, even though Final moved
		// the list to its last page.
		assertEquals("4", barra.getNumeroSolucion().getText());
		for (Vertice v : grafo().getVertices()) {
			assertEquals(elegido.contains(v.getId()), esSolucion(v));
		}
	}
}
