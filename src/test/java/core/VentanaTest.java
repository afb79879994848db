/*
 * Checks the main window at start-up, zooming, switching languages and exiting. The zoom test
 * relates panel coordinates to graph coordinates and to painted pixels. Exiting runs in a separate
 * JVM through Salir, because ending the program calls for the process to end, which would also end
 * this test run.
 */
package core;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.TimeUnit;

import javax.swing.JSplitPane;

import org.junit.Test;

import business.Configuracion;

/** Arranque, zoom, idioma y salida del programa. */
public class VentanaTest extends Gui {

	@Test
	public void arrancaConSuVentanaEnEspañol() {
		assertTrue(ventana.isShowing());
		assertEquals("Grafos - Dimensión métrica", ventana.getTitle());
		String[] menus = { "Archivo", "Dimensión métrica", "Extras", "Configuración", "Ayuda" };
		assertEquals(menus.length, menu.getMenuCount());
		for (int i = 0; i < menus.length; i++) {
			assertEquals(menus[i], menu.getMenu(i).getText());
		}
		assertTrue(barra.isShowing() && info.isShowing() && panel.isShowing());
		assertEquals(Color.WHITE, panel.getBackground());
		assertTrue(panel.getParent().getParent().getParent() instanceof JSplitPane);
	}

	@Test
	public void elZoomEscalaElDibujoYLosClicsCaenBajoElPuntero() {
		pulsar(barra.getBotonMasZoom());
		assertEquals("110%", barra.getNumeroZoom().getText());
		clic(220, 110);
		// Panel coordinates are divided by the zoom: 220/1.1 = 200 and 110/1.1 = 100.
		assertEquals(new java.awt.Point(200, 100), vertice(1).getPunto());
		pulsar(barra.getBotonMenosZoom());
		// Each button step is 10 percentage points: 110 down twice gives 90.
		pulsar(barra.getBotonMenosZoom());
		assertEquals("90%", barra.getNumeroZoom().getText());
		edt(() -> barra.getBarraZoom().setValue(200));
		assertEquals("200%", barra.getNumeroZoom().getText());
		// At 200% vertex 1 at (200,100) is drawn at (400,200), and its old spot shows background.
		assertEquals(Configuracion.getColorVertice(), new Color(pintar().getRGB(400, 200)));
		assertEquals(Color.WHITE, new Color(pintar().getRGB(200, 100)));
		edt(() -> barra.getBarraZoom().setValue(30));
		BufferedImage imagen = new BufferedImage(panel.getWidth(), 100, BufferedImage.TYPE_INT_RGB);
		edt(() -> panel.paint(imagen.getGraphics()));
		// At 30% the painted area must still reach the panel's right edge with the white
		// background.
		assertEquals(Color.WHITE, new Color(imagen.getRGB(panel.getWidth() - 1, 50)));
		// The zoom goes back to 100% so later tests click and paint unscaled.
		edt(() -> barra.getBarraZoom().setValue(100));
	}

	@Test
	public void cambiaElIdiomaDeMenusTitulosYDialogos() {
		// The descriptions match the ImageIcon descriptions of the items in the language combo.
		idioma("Ingles");
		assertEquals("Grafos - Metric dimension", ventana.getTitle());
		assertEquals("File", menu.getMenu(0).getText());
		assertEquals("Zoom in", barra.getBotonMasZoom().getToolTipText());
		nuevo(menu.getCiclo(), "CrearGCic", 3);
		pulsar(menu.getDistancias());
		assertEquals("Distance matrix", dialogo("MatrizDist").getTitle());
		idioma("Chino");
		assertEquals("Grafos - 度量维数", ventana.getTitle());
		assertEquals("文件", menu.getMenu(0).getText());
		pulsar(menu.getCiclo());
		assertEquals("创建环", dialogo("CrearGCic").getTitle());
		idioma("Español");
		assertEquals("Archivo", menu.getMenu(0).getText());
	}

	/** Programa hijo para Salir: arranca como main y sale por el menú o cerrando la ventana. */
	public static class Salir {
		public static void main(String[] args) throws Exception {
			// The child starts the program fresh; if exiting does not end the process, it exits
			// with 3 after 20 s, which the parent sees as a wrong exit value.
			arrancar();
			if (args[0].equals("menu")) {
				pulsar(menu.getSalir());
			} else {
				edt(() -> ventana.dispatchEvent(new WindowEvent(ventana, WindowEvent.WINDOW_CLOSING)));
			}
			Thread.sleep(20000);
			System.exit(3);
		}
	}

	@Test
	public void salirTerminaElPrograma() throws Exception {
		for (String forma : new String[] { "menu", "cierre" }) {
			// The child uses the same Java and classpath, with resource bundles read as
			// ISO-8859-1, the form the program then decodes.
			Process hijo = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
					"-Djava.util.PropertyResourceBundle.encoding=ISO-8859-1", "-cp", System.getProperty("java.class.path"),
					Salir.class.getName(), forma).inheritIO().start();
			// 30 s exceeds the child's 20 s fallback, so a program that does not exit shows up as
			// exit value 3 rather than a timeout.
			assertTrue(hijo.waitFor(30, TimeUnit.SECONDS));
			assertEquals(0, hijo.exitValue());
		}
	}
}
