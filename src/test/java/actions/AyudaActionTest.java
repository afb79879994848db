/*
 * Checks the help browser and the About dialog. tema opens help, walks the topic tree depth first
 * to select the leaf whose label matches, and waits for the right pane to load a page that has a
 * title. The test compares that title in Spanish, English and Chinese, and the @After step
 * switches back to Spanish so later tests find Spanish texts.
 */
package actions;

import static org.junit.Assert.*;

import java.util.Enumeration;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JTree;
import javax.swing.text.Document;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Test;

import core.Gui;

/** Ayuda y Acerca de. */
public class AyudaActionTest extends Gui {

	@After
	public void despues() {
		idioma("Español");
	}

	/** Abre la ayuda, elige el tema con esa etiqueta y devuelve el título de la página cargada. */
	private static String tema(String etiqueta) {
		pulsar(barra.getBotonAyuda());
		JDialog d = dialogo("Ayuda");
		JTree arbol = campo(d, "panelIzquierda");
		Enumeration<?> nodos = ((DefaultMutableTreeNode) arbol.getModel().getRoot()).depthFirstEnumeration();
		while (nodos.hasMoreElements()) {
			DefaultMutableTreeNode n = (DefaultMutableTreeNode) nodos.nextElement();
			// Only leaves are matched, so a branch with the same label is never selected.
			if (n.isLeaf() && n.getUserObject().toString().equals(etiqueta)) {
				edt(() -> arbol.setSelectionPath(new TreePath(n.getPath())));
			}
		}
		JEditorPane pagina = campo(d, "panelDerecha");
		// The page loads asynchronously, so the title is polled until the document has one.
		esperar(() -> pagina.getDocument().getProperty(Document.TitleProperty) != null);
		return (String) pagina.getDocument().getProperty(Document.TitleProperty);
	}

	@Test
	public void laAyudaMuestraLaPaginaDelTemaEnElIdiomaActual() {
		assertEquals("Ciclo", tema("Ciclo"));
		cerrarDialogos();
		assertEquals("Calcular la dimensión métrica", tema("Calcular la dimensión métrica"));
		cerrarDialogos();
		idioma("Ingles");
		assertEquals("Cycle", tema("Cycle"));
		cerrarDialogos();
		idioma("Chino");
		assertEquals("环", tema("环"));
	}

	@Test
	public void acercaDeMuestraLosCreditos() {
		pulsar(menu.getAcercaDe());
		dialogo("Acerca");
		aviso("Proyecto");
		aviso("AutorTitulo");
	}
}
