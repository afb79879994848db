/*
 * Creates random graphs, trees and the particular families (complete, star, wheel, cycle) through
 * their menus and dialogs. It checks both the validation warnings for bad input and the shape of
 * the graph built, against the graph itself and the info panel labels.
 */
package actions;

import static org.junit.Assert.*;

import javax.swing.JDialog;
import javax.swing.JRadioButton;

import org.junit.Test;

import core.Gui;

import business.Aleatorio;
import business.Arbol;
import business.Arista;
import business.Ciclo;
import business.Configuracion;
import utils.Utilidades;

/** Grafo aleatorio, árbol y grafos particulares desde sus menús. */
public class NuevoActionTest extends Gui {

	@Test
	public void creaUnGrafoAleatorio() {
		pulsar(barra.getBotonGrafo());
		JDialog d = dialogo("CrearAleatorio");
		aceptar(d, "numeroVertices", "", "numeroAristas", "3");
		aviso("validacion2");
		aceptar(d, "numeroVertices", "101", "numeroAristas", "3");
		aviso("validacion1");
		// 5 vertices allow at most 5·4/2 = 10 edges, so 11 is refused.
		aceptar(d, "numeroVertices", "5", "numeroAristas", "11");
		aviso("validacion4");
		aceptar(d, "numeroVertices", "6", "numeroAristas", "7");
		assertTrue(grafo() instanceof Aleatorio);
		assertEquals(6, grafo().getVertices().size());
		assertEquals(7, grafo().getAristas().size());
		assertEquals("7", cuenta("aristasNumero"));

		pulsar(menu.getGrafo());
		d = dialogo("CrearAleatorio");
		// Choosing density replaces the edge count; 100% on 6 vertices gives all 15 possible
		// edges, and 101 is out of range.
		pulsar((JRadioButton) campo(d, "activarDensidad"));
		aceptar(d, "numeroVertices", "6", "densidad", "101");
		aviso("validacion5");
		aceptar(d, "numeroVertices", "6", "densidad", "100");
		assertEquals(15, grafo().getAristas().size());

		Configuracion.setModoArbol(true);
		pulsar(barra.getBotonGrafo());
		aviso("validacion11");
	}

	@Test
	public void creaUnArbolConElMaximoDeHijos() {
		pulsar(menu.getArbol());
		aceptar(dialogo("crearArbol"), "numeroVertices", "10", "grado", "3");
		assertTrue(grafo() instanceof Arbol);
		assertEquals(10, grafo().getVertices().size());
		assertEquals(9, grafo().getAristas().size());
		assertFalse(Utilidades.existeCiclo(grafo()));
		int[] hijos = new int[11];
		for (Arista a : grafo().getAristas()) {
			// Each edge is counted under its origin, taken as the parent, so no vertex may have
			// more than 3 children and vertex 1 must have exactly 3.
			assertTrue(++hijos[a.getVerticeOrigen().getId()] <= 3);
		}
		assertEquals(3, hijos[1]);
	}

	@Test
	public void creaLosGrafosParticulares() {
		// Edge counts follow from 6 vertices: complete 6·5/2 = 15, star 5, wheel 5 rim edges plus
		// 5 spokes = 10.
		nuevo(menu.getCompleto(), "CrearGComp", 6);
		assertEquals(15, grafo().getAristas().size());
		nuevo(menu.getEstrella(), "CrearEstrella", 6);
		assertEquals(5, grafo().getAristas().size());
		assertEquals(5, grafo().obtenerVerticePorId(1).getAdyacentes().size());
		nuevo(menu.getRueda(), "CrearRueda", 6);
		assertEquals(10, grafo().getAristas().size());
		nuevo(menu.getCiclo(), "CrearGCic", 6);
		assertTrue(grafo() instanceof Ciclo);
		assertTrue(Utilidades.esGrafoCiclo(grafo()));
		assertEquals("6", cuenta("verticesNumero"));

		pulsar(menu.getRueda());
		JDialog d = dialogo("CrearRueda");
		aceptar(d, "numeroVertices", "0");
		aviso("validacion1");
		// A non-numeric count gives a different warning than an out-of-range one.
		aceptar(d, "numeroVertices", "seis");
		aviso("validacion2");
	}
}
