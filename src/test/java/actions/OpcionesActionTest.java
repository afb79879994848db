/*
 * Changes settings through the options dialog and checks that they reach Configuracion. opciones
 * opens the dialog and selects a tab, index 1 being General, where the 3D offsets and tree mode
 * are set. Tree mode is accepted only on a graph that is a tree, and once on it refuses edges that
 * would close a cycle or join a separate component.
 */
package actions;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.RepaintManager;

import org.junit.Test;

import core.Gui;

import business.Configuracion;

/** Opciones: colores, confirmaciones, modo árbol y desplazamiento 3D. */
public class OpcionesActionTest extends Gui {

	/** Abre las opciones con su botón; con general, en la pestaña General. */
	private static JDialog opciones(boolean general) {
		pulsar(barra.getBotonOpciones());
		JDialog d = dialogo("opciones");
		edt(() -> componente(d, JTabbedPane.class).setSelectedIndex(general ? 1 : 0));
		return d;
	}

	@Test
	public void cambiaColoresConfirmacionesYDesplazamiento3D() {
		JDialog d = opciones(false);
		pulsar((JRadioButton) campo(d, "cambiarVertice"));
		// Setting the chooser's colour must update the sample field at once, before anything is
		// accepted.
		edt(() -> ((JColorChooser) campo(d, "selectorColor")).setColor(Color.RED));
		assertEquals(Color.RED, ((JTextField) campo(d, "colorMuestra")).getBackground());
		pulsar((JCheckBox) campo(d, "opcionConfirmacion"));
		Rectangle[] porPintar = new Rectangle[1];
		// Pressing Aceptar and reading the dirty region in the same Swing task shows the panel was
		// queued for repainting before the repaint manager could paint it and clear the region.
		edt(() -> {
			boton(d.getContentPane(), "Aceptar").doClick();
			porPintar[0] = RepaintManager.currentManager(panel).getDirtyRegion(panel);
		});
		assertFalse(d.isShowing());
		assertFalse(porPintar[0].isEmpty());
		assertEquals(Color.RED, Configuracion.getColorVertice());
		assertFalse(Configuracion.isPanelesConfirmacion());

		JDialog d2 = opciones(true);
		aceptar(d2, "opcionX3D", "diez", "opcionY3D", "5");
		aviso("validacion7");
		// A number too large gives validacion3, text that is not a number gives validacion7, and a
		// negative offset is accepted.
		aceptar(d2, "opcionX3D", "9000", "opcionY3D", "5");
		aviso("validacion3");
		aceptar(d2, "opcionX3D", "-50", "opcionY3D", "30");
		assertEquals(Integer.valueOf(-50), Configuracion.getX3D());
		assertEquals(Integer.valueOf(30), Configuracion.getY3D());
	}

	@Test
	public void elModoArbolSoloSeAceptaEnUnArbolYLoProtege() {
		nuevo(menu.getCiclo(), "CrearGCic", 4);
		JDialog d = opciones(true);
		// A 4-cycle is not a tree, so tree mode is refused and stays off.
		pulsar((JCheckBox) campo(d, "opcionModoArbol"));
		pulsar(boton(d.getContentPane(), "Aceptar"));
		aviso("validacion8");
		assertFalse(Configuracion.isModoArbol());
		cerrarDialogos();

		pulsar(barra.getBotonBorrar());
		clic(100, 100);
		clic(200, 100);
		clic(300, 100);
		unir(1, 2);
		d = opciones(true);
		pulsar((JCheckBox) campo(d, "opcionModoArbol"));
		pulsar(boton(d.getContentPane(), "Aceptar"));
		// Three vertices with one edge are not connected, which is refused with a different
		// warning.
		aviso("validacion9");
		cerrarDialogos();

		unir(2, 3);
		d = opciones(true);
		pulsar((JCheckBox) campo(d, "opcionModoArbol"));
		pulsar(boton(d.getContentPane(), "Aceptar"));
		assertTrue(Configuracion.isModoArbol());
		// Edge 1-3 would close a triangle, so it is refused and the count stays at 2.
		unir(1, 3);
		aviso("CiclosNoArbol");
		assertEquals(2, grafo().getAristas().size());
		cerrarDialogos();
		clic(100, 300);
		clic(200, 300);
		// Vertices 4 and 5 form a new component, so joining them is refused as well.
		unir(4, 5);
		aviso("NoConexoNoArbol");
		assertEquals(2, grafo().getAristas().size());
	}
}
