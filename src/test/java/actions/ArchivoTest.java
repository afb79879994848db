/*
 * Drives opening, saving and clearing the graph through the toolbar and the file chooser, the way
 * a user would. Each test builds a graph from a menu, goes through the dialogs, then checks the
 * panel's graph and the info counts. describir turns the graph into a text of vertex positions and
 * edges, so a saved and reopened graph can be compared with the one before saving.
 */
package actions;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;

import core.Gui;
import org.junit.rules.TemporaryFolder;

import business.Arista;
import business.Configuracion;
import business.Resultados;
import business.Vertice;

/** Abrir, guardar y borrar el grafo. */
public class ArchivoTest extends Gui {

	/**
	 * A fresh temporary folder per test keeps saved and written files apart between tests.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/** Abre un archivo como el usuario: botón Abrir, elegirlo en el selector y Aceptar. */
	static void abrir(File archivo) {
		pulsar(barra.getBotonAbrir());
		JDialog d = dialogo("Abrir");
		// The chooser is a private field of the dialog, so it is reached by reflection and set on
		// the Swing thread before Aceptar is pressed.
		edt(() -> ((JFileChooser) campo(d, "selectorArchivo")).setSelectedFile(archivo));
		pulsar(boton(d.getContentPane(), "Aceptar"));
	}

	static String describir() {
		StringBuilder s = new StringBuilder();
		for (Vertice v : grafo().getVertices()) {
			// Each vertex is written as id@x,y, so a reload that moves a vertex changes the text;
			// order follows getVertices, so the comparison also expects the same order after
			// reopening.
			s.append(v.getId()).append('@').append(v.getPunto().x).append(',').append(v.getPunto().y).append(' ');
		}
		for (Arista a : grafo().getAristas()) {
			s.append(a.getVerticeOrigen().getId()).append('-').append(a.getVerticeDestino().getId()).append(' ');
		}
		return s.toString();
	}

	@Test
	public void guardaConElNombreEscritoEnLaCarpetaMostradaYLoVuelveAAbrir() throws Exception {
		// A wheel of 5 vertices has 4 rim edges plus 4 spokes, the 8 edges checked after
		// reopening.
		nuevo(menu.getRueda(), "CrearRueda", 5);
		String original = describir();
		File gf = carpeta.newFolder("gf");
		pulsar(barra.getBotonGuardar());
		JDialog d = dialogo("Guardar");
		edt(() -> ((JFileChooser) campo(d, "selectorArchivo")).setCurrentDirectory(gf));
		aceptar(d, "nombre", "nuevo");
		// Only the name "nuevo" is typed, so the test expects the .gra extension to be added and
		// the file placed in the chooser's current directory.
		File guardado = new File(gf, "nuevo.gra");
		assertTrue(guardado.exists());

		// Clearing first ensures the comparison sees what the file loaded, not the graph still on
		// screen.
		pulsar(barra.getBotonBorrar());
		abrir(guardado);
		assertEquals(original, describir());
		assertEquals("8", cuenta("aristasNumero"));
	}

	@Test
	public void abreUnCsvDeVecinosYRechazaOtrosArchivos() throws Exception {
		File csv = carpeta.newFile("triangulo.csv");
		// One line per vertex lists its neighbours: vertices 1 to 3 form a triangle, and the
		// fourth line "0" leaves vertex 4 with none, giving 4 vertices and 3 edges.
		Files.write(csv.toPath(), "2,3\n1,3\n1,2\n0\n".getBytes());
		abrir(csv);
		assertEquals(4, grafo().getVertices().size());
		assertEquals(3, grafo().getAristas().size());
		assertNotNull(grafo().obtenerAristaPorVertices(2, 3));
		assertTrue(grafo().obtenerVerticePorId(4).getAdyacentes().isEmpty());
		assertEquals("3", cuenta("aristasNumero"));

		File txt = carpeta.newFile("grafo.txt");
		// An empty file with a .txt extension must be refused with the open error.
		abrir(txt);
		aviso("ErrorAbrirGrafo");
		cerrarDialogos();
		// With tree mode on, opening the same triangle file must show the validacion10 warning
		// instead of loading it.
		Configuracion.setModoArbol(true);
		abrir(csv);
		aviso("validacion10");
	}

	@Test
	public void borrarVaciaElPanelYLosResultados() {
		nuevo(menu.getCiclo(), "CrearGCic", 4);
		// Computing the dimension first fills the results and the solution counters, so the clear
		// can be seen to reset them.
		calcularDimension();
		pulsar(barra.getBotonBorrar());
		assertTrue(grafo().getVertices().isEmpty());
		assertEquals("0", cuenta("verticesNumero"));
		assertEquals("0", cuenta("aristasNumero"));
		assertTrue(Resultados.getResultados().isEmpty());
		assertEquals("-", barra.getNumeroSolucion().getText());
		assertEquals("(-)", barra.getNumeroSoluciones().getText());
		assertTrue(((JLabel) campo(info, "modoEscritura")).isEnabled());
	}
}
