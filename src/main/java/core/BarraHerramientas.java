/*
 * Builds the application's toolbar. The constructor loads each icon from the classpath, sets up
 * the zoom slider and the language combo, and adds the controls and fixed-width separators in
 * their left-to-right order. It attaches no listeners: the getters hand the controls out so that
 * Aplicacion.main can register actions on them and fill in the zoom label. Tooltips come only from
 * setMensajes, which must be given a bundle and is called again on each language change.
 */
package core;

import java.awt.Dimension;
import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import utils.RutasIconos;

public class BarraHerramientas extends JToolBar {

    private static final long serialVersionUID = 4357475690314725083L;
    /**
     * Holds the bundle from the last setMensajes call; null until the first call.
     */
    private ResourceBundle mensajes;
    private JButton botonGrafo = new JButton();
    private JButton botonAbrir = new JButton();
    private JButton botonGuardar = new JButton();
    /**
     * Each Separator only adds fixed horizontal space, with a width set in the constructor, e.g.
     * 55 pixels after botonGrafo.
     */
    private Separator Separador1 = new Separator();
    private Separator Separador2 = new Separator();
    private JButton botonBorrar = new JButton();
    private Separator Separador3 = new Separator();
    /**
     * Starts empty; main fills it from the slider's value.
     */
    private JLabel numeroZoom = new JLabel();
    private JButton botonMenosZoom = new JButton();
    private JSlider barraZoom = new JSlider();
    private JButton botonMasZoom = new JButton();
    private Separator Separador4 = new Separator();
    private JButton botonDimensionGrafo = new JButton();
    private Separator Separador5 = new Separator();
    private JButton botonSolucionAnterior = new JButton();
    /**
     * Show "-" and "(-)" as their initial text, set in the constructor.
     */
    private JLabel numeroSolucion = new JLabel();
    private JLabel numeroSoluciones = new JLabel();
    private JButton botonSolucionSiguiente = new JButton();
    private Separator Separador6 = new Separator();
    private JButton botonLimpiar = new JButton();
    private Separator Separador7 = new Separator();
    /**
     * Raw JComboBox whose items are the language ImageIcons.
     */
    private JComboBox comboIdioma = new JComboBox();
    private Separator Separador8 = new Separator();
    private JButton botonOpciones = new JButton();
    private Separator Separador9 = new Separator();
    private Separator Separador10 = new Separator();
    private JButton botonAyuda = new JButton();

    public BarraHerramientas() {

        // getResource returns null when the path is not on the classpath, and ImageIcon then
        // throws NullPointerException, so every RutasIconos path must resolve or the toolbar, and
        // with it the window, cannot be built.
        botonGrafo.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Grafo)));
        // Several controls get a name string that getName() returns (Grafo, Borrar, menosZoom,
        // masZoom and more); botonAbrir, botonGuardar and botonOpciones get none.
        botonGrafo.setName("Grafo");

        Separador1.setSeparatorSize(new Dimension(55, 0));

        botonAbrir.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Abrir)));

        botonGuardar.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Guardar)));

        Separador2.setSeparatorSize(new Dimension(70, 0));

        botonBorrar.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Borrar)));
        botonBorrar.setName("Borrar");

        Separador3.setSeparatorSize(new Dimension(50, 0));

        numeroZoom.setMaximumSize(new Dimension(35, 30));
        numeroZoom.setHorizontalAlignment(SwingConstants.RIGHT);

        botonMenosZoom.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.ZoomMenos)));
        botonMenosZoom.setName("menosZoom");

        barraZoom.setMaximumSize(new Dimension(200, 30));
        // The minimum and maximum are set before the value, so the default of 100 falls inside
        // 30..300.
        barraZoom.setMinimum(30);// La escala del zoom será de 30% al 300%
        barraZoom.setMaximum(300);
        barraZoom.setFocusable(false);
        // Ticks are drawn from the minimum in steps of 145 for as long as they do not pass the
        // maximum, which gives ticks at 30 and 175, since 320 exceeds 300.
        barraZoom.setMinorTickSpacing(145);
        barraZoom.setPaintTicks(true);//Para que se marquen las rayitas
        barraZoom.setValue(100);//Valor por defecto al ejecutar la aplicación

        botonMasZoom.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.ZoomMas)));
        botonMasZoom.setName("masZoom");

        Separador4.setSeparatorSize(new Dimension(120, 0));

        botonDimensionGrafo.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.DimensionGrafo)));
        botonDimensionGrafo.setName("Dimension");

        Separador5.setSeparatorSize(new Dimension(15, 0));

        botonLimpiar.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Limpiar)));
        botonLimpiar.setName("Limpiar");

        botonSolucionAnterior.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Anterior)));
        botonSolucionAnterior.setName("Anterior");

        botonSolucionSiguiente.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Siguiente)));
        botonSolucionSiguiente.setName("Siguiente");

        Separador6.setSeparatorSize(new Dimension(30, 0));

        numeroSolucion.setText("-");
        numeroSolucion.setMaximumSize(new Dimension(50, 30));
        numeroSolucion.setMinimumSize(new Dimension(50, 30));
        numeroSolucion.setHorizontalAlignment(SwingConstants.CENTER);

        numeroSoluciones.setHorizontalAlignment(SwingConstants.LEFT);
        numeroSoluciones.setMinimumSize(new Dimension(70, 30));
        numeroSoluciones.setMaximumSize(new Dimension(70, 30));
        numeroSoluciones.setText("(-)");

        Separador7.setSeparatorSize(new Dimension(80, 0));

        Vector<ImageIcon> vectorIdioma = new Vector<ImageIcon>();
        // The second ImageIcon argument is the description that Aplicacion.cambiarIdioma compares
        // against "Chino", "Español" and "Ingles"; renaming one here without also changing it
        // there leaves that language unselectable.
        ImageIcon idiomaChino = new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Chino), "Chino");
        ImageIcon idiomaEspañol = new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Español), "Español");
        ImageIcon idiomaIngles = new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Ingles), "Ingles");

        vectorIdioma.add(idiomaChino);
        vectorIdioma.add(idiomaEspañol);
        vectorIdioma.add(idiomaIngles);

        ComboBoxModel comboBoxModelIdioma = new DefaultComboBoxModel(vectorIdioma);
        // Preselects Spanish to match Aplicacion's default language "es"; the selection is set on
        // the model before the model is installed in the combo.
        comboBoxModelIdioma.setSelectedItem(idiomaEspañol);
        comboIdioma.setModel(comboBoxModelIdioma);
        comboIdioma.setMaximumSize(new Dimension(60, 30));
        // Ten rows is more than the three languages, so the popup lists them all without
        // scrolling.
        comboIdioma.setMaximumRowCount(10);
        comboIdioma.setName("Idioma");

        Separador8.setSeparatorSize(new Dimension(50, 0));

        botonOpciones.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Opciones)));

        Separador9.setSeparatorSize(new Dimension(50, 0));
        Separador10.setSeparatorSize(new Dimension(20, 0));

        botonAyuda.setIcon(new ImageIcon(getClass().getClassLoader().getResource(RutasIconos.Ayuda)));
        botonAyuda.setName("Ayuda");
        // The add order sets the left-to-right layout: Separador10 sits between the solution
        // buttons and the solution labels, and Separador9 comes just before botonAyuda.
        this.add(botonGrafo);
        this.add(Separador1);
        this.add(botonAbrir);
        this.add(botonGuardar);
        this.add(Separador2);
        this.add(botonBorrar);
        this.add(Separador3);
        this.add(numeroZoom);
        this.add(botonMenosZoom);
        this.add(barraZoom);
        this.add(botonMasZoom);
        this.add(Separador4);
        this.add(botonDimensionGrafo);
        this.add(Separador5);
        this.add(botonLimpiar);
        this.add(Separador6);
        this.add(botonSolucionAnterior);
        this.add(botonSolucionSiguiente);
        this.add(Separador10);
        this.add(numeroSolucion);
        this.add(numeroSoluciones);
        this.add(Separador7);
        this.add(comboIdioma);
        this.add(Separador8);
        this.add(botonOpciones);
        this.add(Separador9);
        this.add(botonAyuda);
        // Disables only the toolbar component itself; in Swing its buttons, slider and combo keep
        // their own enabled state.
        this.setEnabled(false);
    }

    /**
     * Stores the bundle and rewrites thirteen tooltips. A key missing from the bundle makes
     * getString throw MissingResourceException, which is not caught here and leaves the remaining
     * tooltips unchanged. numeroZoom and the two solution labels get no tooltip.
     */
    public void setMensajes(ResourceBundle m) {
        mensajes = m;
        try {
            // Uses the same Latin-1-bytes-to-UTF-8 re-decoding as Aplicacion's title.
            botonGrafo.setToolTipText(new String(mensajes.getString("Grafo").getBytes("ISO-8859-1"), "UTF-8"));
            botonAbrir.setToolTipText(new String(mensajes.getString("Abrir").getBytes("ISO-8859-1"), "UTF-8"));
            botonGuardar.setToolTipText(new String(mensajes.getString("Guardar").getBytes("ISO-8859-1"), "UTF-8"));
            botonBorrar.setToolTipText(new String(mensajes.getString("Borrar").getBytes("ISO-8859-1"), "UTF-8"));
            botonMenosZoom.setToolTipText(new String(mensajes.getString("botonZoomMenos").getBytes("ISO-8859-1"), "UTF-8"));
            botonMasZoom.setToolTipText(new String(mensajes.getString("botonZoomMas").getBytes("ISO-8859-1"), "UTF-8"));
            botonDimensionGrafo.setToolTipText(new String(mensajes.getString("DimensionMetrica").getBytes("ISO-8859-1"), "UTF-8"));
            botonSolucionAnterior.setToolTipText(new String(mensajes.getString("SolucionAnterior").getBytes("ISO-8859-1"), "UTF-8"));
            botonSolucionSiguiente.setToolTipText(new String(mensajes.getString("SolucionSiguiente").getBytes("ISO-8859-1"), "UTF-8"));
            botonLimpiar.setToolTipText(new String(mensajes.getString("Limpiar").getBytes("ISO-8859-1"), "UTF-8"));
            comboIdioma.setToolTipText(new String(mensajes.getString("CambioIdioma").getBytes("ISO-8859-1"), "UTF-8"));
            botonOpciones.setToolTipText(new String(mensajes.getString("opciones").getBytes("ISO-8859-1"), "UTF-8"));
            botonAyuda.setToolTipText(new String(mensajes.getString("Ayuda").getBytes("ISO-8859-1"), "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            // ISO-8859-1 and UTF-8 are standard on every Java platform, so this is not expected to
            // run.
            e.printStackTrace();
        }
    }

    public JButton getBotonGrafo() {
        return botonGrafo;
    }

    public JButton getBotonAbrir() {
        return botonAbrir;
    }

    public JButton getBotonGuardar() {
        return botonGuardar;
    }

    public JButton getBotonBorrar() {
        return botonBorrar;
    }

    public JLabel getNumeroZoom() {
        return numeroZoom;
    }

    public JButton getBotonMenosZoom() {
        return botonMenosZoom;
    }

    /**
     * main reads this slider's value for the zoom label and registers a ChangeListener on it.
     */
    public JSlider getBarraZoom() {
        return barraZoom;
    }

    public JButton getBotonMasZoom() {
        return botonMasZoom;
    }

    public JButton getBotonDimensionGrafo() {
        return botonDimensionGrafo;
    }

    public JButton getBotonSolucionAnterior() {
        return botonSolucionAnterior;
    }

    public JLabel getNumeroSolucion() {
        return numeroSolucion;
    }

    public JLabel getNumeroSoluciones() {
        return numeroSoluciones;
    }

    public JButton getBotonSolucionSiguiente() {
        return botonSolucionSiguiente;
    }

    public JButton getBotonLimpiar() {
        return botonLimpiar;
    }

    public JComboBox getComboIdioma() {
        return comboIdioma;
    }

    public JButton getBotonOpciones() {
        return botonOpciones;
    }

    public JButton getBotonAyuda() {
        return botonAyuda;
    }


}
