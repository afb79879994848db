package business;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;

import utils.Constantes;
import utils.Fuentes;

/**
 * La clase {@link Vertice} implementa el objeto vértice de un grafo.
 */
@SuppressWarnings("rawtypes")
public class Vertice {
    private Point punto; //Punto donde está dibujado el vértice en el panelEdicion.
    private Integer id; //Etiqueta del vértice.
    private boolean seleccionado; //Indica si el vértice está seleccionado en el panelEdicion.
    private boolean solucion; //Indica si el vértice es parte de alguna solución del problema.
    // Atributos para el cálculo de caminos mínimos
    private ArrayList<Vertice> adyacentes; //Vértices adyacentes que posee.
    /**
     * padre, distancia and recorrido are not set by the constructor, so they start at 0, 0 and
     * false until a path calculation writes them.
     */
    private int padre;
    private int distancia;
    private boolean recorrido;

    /**
     * Constructor de la clase {@link Vertice}
     *
     * @param punto        Punto donde el vértice se dibuja en panelEdición.
     * @param id           Identificador generado para el vértice en el grafo.
     * @param seleccionado Booleano que indica si el vértice está seleccionado
     *                     en panelEdicion.
     */
    public Vertice(Point punto, int id, boolean seleccionado) {
        this.punto = punto;
        this.id = id;
        this.seleccionado = seleccionado;
        this.solucion = false;
        this.adyacentes = new ArrayList<>();
    }

    /**
     * Este método dibuja el vertice en el panelEdicion
     *
     * @param g contexto gráfico de java
     */
    public void dibujarVertice(Graphics g) {
        // Si es solución del problema, su color será el de una solución.
        if (solucion) { //Será marcado independientemente de su color por el usuario.
            g.setColor(Configuracion.getColorVerticeSolucion());
        } else {
            // Si está seleccionado con el mouse, algún algoritmo con su color lo marca.
            if (seleccionado) {
                g.setColor(Configuracion.getColorVerticeSeleccionado());
            } else {
                g.setColor(Configuracion.getColorVertice());
            }
        }
        // Subtracting half the diameter centres the circle on punto instead of using punto as its
        // top-left corner. The hit area elsewhere must use the same centre.
        g.fillOval(punto.x - (Constantes.PIXELES_VERTICES / 2), punto.y - (Constantes.PIXELES_VERTICES / 2),
                Constantes.PIXELES_VERTICES, Constantes.PIXELES_VERTICES);
        g.setColor(Color.BLACK);
        g.setFont(Fuentes.Fuente6);
        // The label sits up and to the right of the centre (x + 8, y - 3), next to the circle
        // rather than on top of it.
        g.drawString(Integer.toString(id), punto.x + 8, punto.y - 3);
    }

    public void setSolucion(boolean sol) {
        solucion = sol;
    }

    public boolean isSeleccionado() {
        return seleccionado;
    }

    public void setSeleccionado(boolean bolSeleccion) {
        this.seleccionado = bolSeleccion;
    }

    public Point getPunto() {
        return punto;
    }

    public void setPunto(Point punto) {
        this.punto = punto;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns the field itself rather than a copy, so callers that add to it change this vertex's
     * adjacency.
     */
    public ArrayList<Vertice> getAdyacentes() {
        return adyacentes;
    }

    public int getDistancia() {
        return distancia;
    }

    public void setDistancia(int distancia) {
        this.distancia = distancia;
    }

    public int getPadre() {
        return padre;
    }

    public void setPadre(int padre) {
        this.padre = padre;
    }

    public boolean isRecorrido() {
        return recorrido;
    }

    public void setRecorrido(boolean recorrido) {
        this.recorrido = recorrido;
    }

    @Override
    public String toString() {
        return "Vertice [id=" + id + ", punto=" + punto + ", distancia=" + distancia + ", padre=" + padre
                + "]";
    }
}
