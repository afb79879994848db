/*
 * Builds and shows the graph editor's main window. The constructor loads the logging settings and
 * the message bundle for the current language, then hands that bundle to every panel. main creates
 * the actions, registers them on the menu items and toolbar controls, and lays out the toolbar,
 * the info panel and the scrollable edit panel. The panels, menu and toolbar live in static
 * fields, so the static getters always return the same shared instances. cambiarIdioma repeats the
 * bundle loading for a newly chosen language, and repaint turns the scrollbars on or off to follow
 * the edit panel's zoom.
 */
package core;

import actions.AbrirAction;
import actions.AyudaAction;
import actions.DetalleAction;
import actions.GemelosAction;
import actions.GuardarAction;
import actions.MatrizAction;
import actions.NuevoAction;
import actions.OpcionesAction;
import actions.ResultadosAction;
import actions.SimplesAction;

import business.Configuracion;
import business.Resultados;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import org.apache.log4j.PropertyConfigurator;

public class Aplicacion extends JFrame {

    private static final long serialVersionUID = 4118107503263960575L;
    /**
     * Replaced as a whole in the constructor and on each cambiarIdioma call, then pushed to every
     * component through its setMensajes.
     */
    private static ResourceBundle mensajes; //Los mensajes de la aplicación
    private static Locale currentLocale; // Idioma en el que se mostrarán los mensajes del programa.
    /**
     * ISO language code used to build currentLocale; setLanguage only changes this value, and the
     * bundle is reloaded only by the lines that follow it in cambiarIdioma.
     */
    private static String language = "es"; //idioma por defecto español
    private static Menu menu = new Menu();
    /**
     * Null until the constructor runs, unlike the other components, which are created when the
     * class loads; main only reads it after new Aplicacion() has returned.
     */
    private static BarraHerramientas barraHerramientas;
    private static PanelInfo panelInfo = new PanelInfo();
    private static MenuContextual menuContextual = new MenuContextual();
    /**
     * Static initializers run in textual order, so panelInfo and menuContextual must stay declared
     * above this line or the edit panel would receive null for them.
     */
    private static PanelEdicion panelEdicion = new PanelEdicion(panelInfo, menuContextual);
    /**
     * Assigned only in main; repaint reads it.
     */
    private static JScrollPane panelContenedor;

    public Aplicacion() {
        // log4j 1.x treats this argument as a file path, resolved against the working directory.
        PropertyConfigurator.configure("log4j.properties");
        currentLocale = new Locale(language);
        // Looks up lang/MessagesBundle for the locale, e.g. lang/MessagesBundle_es.properties,
        // with ResourceBundle's usual fallback; getString on a missing key throws
        // MissingResourceException.
        mensajes = ResourceBundle.getBundle("lang.MessagesBundle", currentLocale);
        barraHerramientas = new BarraHerramientas();

        try {
            // Turns the text back into Latin-1 bytes, one byte per char, and decodes those bytes
            // as UTF-8, so UTF-8 text that was read one byte per char comes out right: a two-byte
            // "ñ" read as two chars becomes one "ñ" again. Both charsets are required on every
            // Java platform, so the catch is not expected to run.
            setTitle(new String(mensajes.getString("titulo").getBytes("ISO-8859-1"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Every component gets the same bundle; a new localized component needs a call both here
        // and in cambiarIdioma.
        menu.setMensajes(mensajes);
        barraHerramientas.setMensajes(mensajes);
        panelInfo.setMensajes(mensajes);
        panelEdicion.setMensajes(mensajes);
        menuContextual.setMensajes(mensajes);
        new Resultados();
        new Configuracion();
    }

    /**
     * Método principal de la aplicación
     */
    public static void main(String[] args) {
        // Constructing the frame first creates barraHerramientas and loads the bundle, and every
        // line below depends on both.
        Aplicacion miMarco = new Aplicacion();
        Toolkit kit = Toolkit.getDefaultToolkit();
        // Dejaremos el tamaño de la ventana para que sea el tamaño de la pantalla.
        Dimension pantallaTam = kit.getScreenSize();
        int pantallaAlto = pantallaTam.height;
        int pantallaAncho = pantallaTam.width;
        // The window takes the full screen size, e.g. 1920x1080; setMinimumSize further down makes
        // that size the smallest allowed.
        miMarco.setSize(pantallaAncho, pantallaAlto);
        miMarco.setLocation(0, 0);

        WindowListener wndCloser = new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Ends the JVM when the window closes, whatever the frame's default close
                // operation is.
                System.exit(0);
            }
        };

        // Creamos las acciones que posteriormente serán asignadas a los botones del menú y de la barra de herramientas.
        GuardarAction guardar = new GuardarAction(panelEdicion);
        AbrirAction abrir = new AbrirAction(panelEdicion, panelInfo);
        // The one NuevoAction instance is registered on six menu items and a toolbar button, and
        // resultados likewise serves several menu items and buttons, so each action receives
        // events from several sources.
        NuevoAction nuevo = new NuevoAction(miMarco);
        MatrizAction matriz = new MatrizAction(panelEdicion);
        ResultadosAction resultados = new ResultadosAction(panelEdicion, panelInfo, barraHerramientas);
        GemelosAction gemelos = new GemelosAction(panelEdicion);
        DetalleAction detalle = new DetalleAction(panelEdicion);
        OpcionesAction opciones = new OpcionesAction(panelEdicion);
        AyudaAction ayuda = new AyudaAction(panelEdicion);
        SimplesAction accionesSimples = new SimplesAction(miMarco);

        // Asigno las acciones a los correspondientes componentes de la barra de menús.
        menu.getAbrirItem().addActionListener(abrir);
        menu.getGuardarMItem().addActionListener(guardar);
        menu.getGrafo().addActionListener(nuevo);
        menu.getArbol().addActionListener(nuevo);
        menu.getCompleto().addActionListener(nuevo);
        menu.getCiclo().addActionListener(nuevo);
        menu.getRueda().addActionListener(nuevo);
        menu.getEstrella().addActionListener(nuevo);
        menu.getTresDimensiones().addActionListener(accionesSimples);
        menu.getDistancias().addActionListener(matriz);
        menu.getDimension().addActionListener(resultados);
        menu.getGemelos().addActionListener(gemelos);
        menu.getDijkstra().addActionListener(resultados);
        menu.getDetalle().addActionListener(detalle);
        menu.getOpciones().addActionListener(opciones);
        menu.getTablaContenidos().addActionListener(ayuda);
        menu.getAcercaDe().addActionListener(ayuda);
        menu.getSalir().addActionListener(accionesSimples);

        // Asigno las acciones a los correspondientes componentes de la barra de herramientas.
        barraHerramientas.getBotonAbrir().addActionListener(abrir);
        barraHerramientas.getBotonGuardar().addActionListener(guardar);
        barraHerramientas.getBotonGrafo().addActionListener(nuevo);
        barraHerramientas.getBotonBorrar().addActionListener(accionesSimples);
        barraHerramientas.getBotonSolucionAnterior().addActionListener(resultados);
        barraHerramientas.getBotonSolucionSiguiente().addActionListener(resultados);
        barraHerramientas.getBotonLimpiar().addActionListener(resultados);
        barraHerramientas.getBotonOpciones().addActionListener(opciones);
        barraHerramientas.getBotonDimensionGrafo().addActionListener(resultados);
        barraHerramientas.getBotonAyuda().addActionListener(ayuda);
        barraHerramientas.getComboIdioma().addActionListener(accionesSimples);
        // Shows the slider's starting value as a percentage, "100%" with the toolbar's defaults,
        // before any change event arrives.
        barraHerramientas.getNumeroZoom().setText(barraHerramientas.getBarraZoom().getValue() + "%");
        barraHerramientas.getBotonMenosZoom().addActionListener(accionesSimples);
        barraHerramientas.getBarraZoom().addChangeListener(accionesSimples); //Está asignado a la clase, no al botón
        barraHerramientas.getBotonMasZoom().addActionListener(accionesSimples);

        miMarco.setJMenuBar(menu);
        miMarco.getContentPane().setBackground(new Color(172, 213, 215));

        // Añadimos a la ventana principal la barra de herramientas, el panel de información y el panel editor (en un JScrollPane).
        panelContenedor = new JScrollPane();
        // The mouse wheel does not scroll the view inside this pane.
        panelContenedor.setWheelScrollingEnabled(false);
        panelContenedor.setViewportView(panelEdicion);

        JSplitPane spV = new JSplitPane(JSplitPane.VERTICAL_SPLIT, panelInfo, panelContenedor);
        // Puts the divider 130 pixels from the top; disabling the split pane stops the user from
        // dragging it.
        spV.setDividerLocation(130);
        spV.setDividerSize(5);
        spV.setEnabled(false);

        miMarco.addWindowListener(wndCloser);
        miMarco.getContentPane().add(barraHerramientas, BorderLayout.NORTH);
        miMarco.getContentPane().add(panelInfo, BorderLayout.WEST);
        miMarco.getContentPane().add(spV, BorderLayout.CENTER);
        miMarco.setMinimumSize(new Dimension(pantallaAncho, pantallaAlto));
        panelContenedor.setBackground(new Color(172, 213, 215));
        // Shown last, once every component and listener is in place.
        miMarco.setVisible(true);
    }

    /**
     * Método que se encarga de cambiar el idioma de la aplicación tras una selección por parte del usuario en la barra
     * de herramientas.
     *
     * @param idioma Icono del idioma seleccionado.
     */
    public void cambiarIdioma(ImageIcon idioma) {
        // The descriptions compared here are the ones BarraHerramientas gives its language icons,
        // so the strings must match exactly; any other description keeps the current language and
        // only reloads the same bundle.
        if (idioma.getDescription().equals("Chino")) {
            setLanguage("zh");
        } else if (idioma.getDescription().equals("Español")) {
            setLanguage("es");
        } else if (idioma.getDescription().equals("Ingles")) {
            setLanguage("en");
        }
        currentLocale = new Locale(language);
        mensajes = ResourceBundle.getBundle("lang.MessagesBundle", currentLocale);
        menu.setMensajes(mensajes);
        barraHerramientas.setMensajes(mensajes);
        panelInfo.setMensajes(mensajes);
        panelEdicion.setMensajes(mensajes);
        menuContextual.setMensajes(mensajes);
        try {
            // Re-decodes the title the same way as the constructor, so it follows the new
            // language.
            setTitle(new String(mensajes.getString("titulo").getBytes("ISO-8859-1"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void repaint() {
        Double zoom = panelEdicion.getZoom();
        // Below 1.0 both scrollbars are disabled, and at 1.0 or more they are enabled again: a
        // zoom of 0.5 disables them and 1.5 enables them. This reads panelContenedor, so main must
        // already have assigned it.
        if (zoom < 1.0) {
            panelContenedor.getHorizontalScrollBar().setEnabled(false);
            panelContenedor.getVerticalScrollBar().setEnabled(false);
        } else {
            panelContenedor.getHorizontalScrollBar().setEnabled(true);
            panelContenedor.getVerticalScrollBar().setEnabled(true);
        }
        // Repaints the frame only after the scrollbar state has been set.
        super.repaint();
    }

    public static PanelEdicion getPanelEdicion() {
        return panelEdicion;
    }

    public static PanelInfo getPanelInfo() {
        return panelInfo;
    }

    public static BarraHerramientas getBarraHerramientas() {
        return barraHerramientas;
    }

    public void setLanguage(String l) {
        language = l;
    }
}
