package core;

import business.Configuracion;
import business.Grafo;
import business.Vertice;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.BeforeClass;

import process.CalculoProcess;

/**
 * Base de las pruebas de la interfaz: arranca el programa como main una vez por clase,
 * lo limpia antes de cada prueba y lo maneja como un usuario, por sus menús, botones,
 * diálogos y ratón.
 */
public abstract class Gui {

	/**
	 * These fields are shared by all tests of a class. State carries over between tests except
	 * what limpiar resets.
	 */
	public static Aplicacion ventana;
	public static Menu menu;
	public static BarraHerramientas barra;
	public static PanelEdicion panel;
	public static PanelInfo info;
	public static MenuContextual contextual;

	/** Arranca el programa como lo hace main y toma su ventana principal. */
	public static void arrancar() throws Exception {
		Aplicacion.main(new String[0]);
		for (Frame f : Frame.getFrames()) {
			if (f instanceof Aplicacion) {
				ventana = (Aplicacion) f;
			}
		}
		menu = (Menu) ventana.getJMenuBar();
		barra = Aplicacion.getBarraHerramientas();
		panel = Aplicacion.getPanelEdicion();
		info = Aplicacion.getPanelInfo();
		contextual = componente(panel, MenuContextual.class);
	}

	/**
	 * Runs once for each test class.
	 */
	@BeforeClass
	public static void iniciar() throws Exception {
		arrancar();
	}

	@Before
	public void antes() {
		limpiar();
	}

	/** Cierra los diálogos, borra el grafo con el botón Borrar y vuelve a la configuración inicial. */
	public static void limpiar() {
		// Dialogs are closed first so a leftover warning cannot satisfy the next aviso.
		cerrarDialogos();
		pulsar(barra.getBotonBorrar());
		// A new Configuracion is relied on to restore the defaults that tests change through its
		// static setters.
		new Configuracion();
	}

	/**
	 * Runs r on the event thread and waits for it. Errors arrive wrapped and are rethrown with
	 * their cause, so the failure shows the real exception.
	 */
	public static void edt(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e.getCause());
		}
	}

	public static void pulsar(AbstractButton b) {
		edt(b::doClick);
	}

	/** Pulsa un botón que abre un diálogo modal, sin esperar a que se cierre. */
	public static void pulsarSinEsperar(AbstractButton b) {
		// invokeLater returns at once. Waiting would hang while the modal dialog opened by doClick
		// stays open.
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Espera hasta 10 s a que se cumpla la condición y luego a que el hilo de Swing quede libre. */
	public static void esperar(BooleanSupplier condicion) {
		// Polls every 50 ms and fails after 10 s. The final empty task lets pending event-thread
		// work finish before Swing state is read.
		long fin = System.currentTimeMillis() + 10000;
		while (!condicion.getAsBoolean()) {
			if (System.currentTimeMillis() > fin) {
				throw new AssertionError("tiempo agotado");
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		edt(() -> { });
	}

	/** Texto de una clave en el idioma actual, decodificado como lo hace el programa. */
	public static String texto(String clave) {
		try {
			// Without this re-decoding, accented and Chinese texts would not match what is shown.
			return new String(panel.getMensajes().getString(clave).getBytes("ISO-8859-1"), "UTF-8");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Espera el diálogo visible con el título de esa clave. */
	public static JDialog dialogo(String clave) {
		// The key is resolved in the current language, so it must be called after any language
		// change.
		String titulo = texto(clave);
		JDialog[] d = new JDialog[1];
		esperar(() -> {
			for (Window w : Window.getWindows()) {
				// If several dialogs match, the last one in window order is returned.
				if (w instanceof JDialog && w.isShowing() && titulo.equals(((JDialog) w).getTitle())) {
					d[0] = (JDialog) w;
				}
			}
			return d[0] != null;
		});
		return d[0];
	}

	/** Espera una ventana visible que muestre el texto de esa clave en una etiqueta visible, y la devuelve. */
	public static Window aviso(String clave) {
		String buscado = texto(clave);
		Window[] encontrada = new Window[1];
		esperar(() -> {
			for (Window w : Window.getWindows()) {
				// Any showing window qualifies, the main frame included, as long as a visible
				// label holds the text.
				if (w.isShowing() && muestra(w, buscado)) {
					encontrada[0] = w;
				}
			}
			return encontrada[0] != null;
		});
		return encontrada[0];
	}

	private static boolean muestra(Container c, String buscado) {
		for (Component hijo : c.getComponents()) {
			// Only JLabel text counts. Buttons and text fields are not searched.
			if (hijo instanceof JLabel && hijo.isShowing() && buscado.equals(((JLabel) hijo).getText())) {
				return true;
			}
			if (hijo instanceof Container && muestra((Container) hijo, buscado)) {
				return true;
			}
		}
		return false;
	}

	public static void cerrarDialogos() {
		edt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog) {
					// Every JDialog is disposed, whether visible or not.
					w.dispose();
				}
			}
		});
	}

	/** Botón con ese nombre dentro de un contenedor. */
	public static AbstractButton boton(Container c, String nombre) {
		for (Component hijo : c.getComponents()) {
			// Matches the component name rather than its caption, so it works in every language.
			// Returns null if absent.
			if (hijo instanceof AbstractButton && nombre.equals(hijo.getName())) {
				return (AbstractButton) hijo;
			}
			if (hijo instanceof Container) {
				AbstractButton b = boton((Container) hijo, nombre);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** Primer componente de ese tipo dentro de un contenedor. */
	public static <T> T componente(Container c, Class<T> tipo) {
		for (Component hijo : c.getComponents()) {
			if (tipo.isInstance(hijo)) {
				return tipo.cast(hijo);
			}
			if (hijo instanceof Container) {
				T t = componente((Container) hijo, tipo);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Valor de un atributo privado (los diálogos del programa no exponen sus campos). */
	@SuppressWarnings("unchecked")
	public static <T> T campo(Object o, String nombre) {
		// Walks up the superclasses so inherited private fields are found. The first declaring
		// class wins. An unknown name throws IllegalArgumentException.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(nombre);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new IllegalArgumentException(nombre);
	}

	/** Escribe en los campos de texto de un diálogo y pulsa su botón Aceptar. */
	public static void aceptar(JDialog d, String... camposYValores) {
		// Arguments come in pairs of field name then value. An odd count throws before Aceptar is
		// pressed.
		edt(() -> {
			for (int i = 0; i < camposYValores.length; i += 2) {
				((JTextComponent) campo(d, camposYValores[i])).setText(camposYValores[i + 1]);
			}
		});
		pulsar(boton(d.getContentPane(), "Aceptar"));
	}

	/** Crea un grafo particular (Ciclo, Completo, Estrella, Rueda) por su menú y su diálogo. */
	public static void nuevo(AbstractButton item, String claveTitulo, int vertices) {
		pulsar(item);
		aceptar(dialogo(claveTitulo), "numeroVertices", Integer.toString(vertices));
	}

	public static Grafo grafo() {
		return panel.getGrafo();
	}

	public static Vertice vertice(int id) {
		return grafo().obtenerVerticePorId(id);
	}

	public static String cuenta(String etiqueta) {
		return ((JLabel) campo(info, etiqueta)).getText();
	}

	public static void raton(int tipo, int x, int y, int boton, int modificadores) {
		// Events go straight to the panel at panel coordinates, with click count 1 and no popup
		// trigger.
		edt(() -> panel.dispatchEvent(new MouseEvent(panel, tipo, System.currentTimeMillis(), modificadores, x, y, 1, false, boton)));
	}

	/** Clic en un punto del panel: pulsar, soltar y clic, como los envía Swing. */
	public static void clic(int x, int y, int boton, int modificadores) {
		// Pressed, released and clicked are sent in the order Swing delivers a real click.
		raton(MouseEvent.MOUSE_PRESSED, x, y, boton, modificadores);
		raton(MouseEvent.MOUSE_RELEASED, x, y, boton, modificadores);
		raton(MouseEvent.MOUSE_CLICKED, x, y, boton, modificadores);
	}

	public static void clic(int x, int y) {
		clic(x, y, MouseEvent.BUTTON1, 0);
	}

	public static void clicDerecho(Vertice v) {
		clic(v.getPunto().x, v.getPunto().y, MouseEvent.BUTTON3, InputEvent.BUTTON3_DOWN_MASK);
	}

	public static void arrastrar(int x1, int y1, int x2, int y2) {
		raton(MouseEvent.MOUSE_PRESSED, x1, y1, MouseEvent.BUTTON1, 0);
		// The drag jumps straight to the end point. Only the drag event carries BUTTON1_DOWN_MASK.
		raton(MouseEvent.MOUSE_DRAGGED, x2, y2, MouseEvent.BUTTON1, InputEvent.BUTTON1_DOWN_MASK);
		raton(MouseEvent.MOUSE_RELEASED, x2, y2, MouseEvent.BUTTON1, 0);
	}

	public static void unir(int id1, int id2) {
		Vertice a = vertice(id1);
		Vertice b = vertice(id2);
		// Drags from the centre of one vertex to the centre of the other.
		arrastrar(a.getPunto().x, a.getPunto().y, b.getPunto().x, b.getPunto().y);
	}

	/** Pulsa el botón de la dimensión métrica y espera a que termine el hilo del cálculo. */
	public static void calcularDimension() {
		pulsar(barra.getBotonDimensionGrafo());
		// The calculation counts as finished once no running thread is a CalculoProcess.
		esperar(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof CalculoProcess));
	}

	public static boolean esSolucion(Vertice v) {
		return (Boolean) campo(v, "solucion");
	}

	/** Pinta el panel de edición como lo hace Swing y devuelve la imagen. */
	public static BufferedImage pintar() {
		// Pixels the panel does not paint stay black.
		BufferedImage imagen = new BufferedImage(1000, 600, BufferedImage.TYPE_INT_RGB);
		edt(() -> panel.paint(imagen.getGraphics()));
		return imagen;
	}

	/** Elige un idioma en el combo de la barra de herramientas. */
	public static void idioma(String descripcion) {
		JComboBox<?> combo = barra.getComboIdioma();
		edt(() -> {
			for (int i = 0; i < combo.getItemCount(); i++) {
				// Matches the icon description, which the tests use unchanged in every language.
				if (((ImageIcon) combo.getItemAt(i)).getDescription().equals(descripcion)) {
					combo.setSelectedIndex(i);
				}
			}
		});
	}
}
