/*
 * Program-wide drawing colors and option flags kept in static fields, read through static getters
 * by Arista when painting and by Grafo when adding edges. The instance constructor only resets
 * every field to its default. Until one is built, the colors and the two Integer coordinates read
 * as null and the flags as false. Building another instance later discards whatever the setters
 * changed.
 */
package business;

import java.awt.Color;

public class Configuracion {

    /**
     * Each setter replaces the single shared value, and dibujarArista reads the getter on every
     * call, so a new color shows on the next paint.
     */
    private static Color colorVertice, colorVerticeSeleccionado, colorVerticeSolucion,
            colorArista, colorAristaSeleccionada, colorAristaSolucion;
    /**
     * When modoArbol is true, Grafo.anadirArista removes the new edge again if the distance matrix
     * then has a 0 or -1 entry off the diagonal, or if Utilidades.existeCiclo reports a cycle.
     */
    private static boolean panelesConfirmacion, modoArbol;
    private static Integer X3D, Y3D;

    /**
     * Assigns the shared statics, not per-instance copies, so every construction resets colors and
     * flags for the whole program.
     */
    public Configuracion() {
        //Inicialización con los colores por defecto
        colorVertice = Color.CYAN;
        colorVerticeSeleccionado = Color.ORANGE;
        colorVerticeSolucion = Color.MAGENTA;
        colorArista = Color.GREEN;
        colorAristaSeleccionada = Color.ORANGE;
        colorAristaSolucion = Color.MAGENTA;
        panelesConfirmacion = true;
        modoArbol = false;
        X3D = 200;
        Y3D = 100;
    }

    public static Color getColorVertice() {
        return colorVertice;
    }

    public static void setColorVertice(Color colorVertice) {
        Configuracion.colorVertice = colorVertice;
    }

    public static Color getColorVerticeSeleccionado() {
        return colorVerticeSeleccionado;
    }

    public static void setColorVerticeSeleccionado(Color colorVerticeSeleccionado) {
        Configuracion.colorVerticeSeleccionado = colorVerticeSeleccionado;
    }

    public static Color getColorVerticeSolucion() {
        return colorVerticeSolucion;
    }

    public static void setColorVerticeSolucion(Color colorVerticeSolucion) {
        Configuracion.colorVerticeSolucion = colorVerticeSolucion;
    }

    public static Color getColorArista() {
        return colorArista;
    }

    public static void setColorArista(Color colorArista) {
        Configuracion.colorArista = colorArista;
    }

    public static Color getColorAristaSeleccionada() {
        return colorAristaSeleccionada;
    }

    public static void setColorAristaSeleccionada(Color colorAristaSeleccionada) {
        Configuracion.colorAristaSeleccionada = colorAristaSeleccionada;
    }

    public static Color getColorAristaSolucion() {
        return colorAristaSolucion;
    }

    public static void setColorAristaSolucion(Color colorAristaSolucion) {
        Configuracion.colorAristaSolucion = colorAristaSolucion;
    }

    public static boolean isPanelesConfirmacion() {
        return panelesConfirmacion;
    }

    public static void setPanelesConfirmacion(boolean panelesConfirmacion) {
        Configuracion.panelesConfirmacion = panelesConfirmacion;
    }

    public static boolean isModoArbol() {
        return modoArbol;
    }

    public static void setModoArbol(boolean modoArbol) {
        Configuracion.modoArbol = modoArbol;
    }

    public static Integer getX3D() {
        return X3D;
    }

    public static void setX3D(Integer x3d) {
        X3D = x3d;
    }

    public static Integer getY3D() {
        return Y3D;
    }

    public static void setY3D(Integer y3d) {
        Y3D = y3d;
    }
}
