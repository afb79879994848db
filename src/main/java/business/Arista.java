/*
 * Edge between two Vertice objects that can draw itself and measure how far a point lies from it.
 * Grafo uses that distance to find the edge under a point and calls dibujarArista when painting,
 * with the color taken from Configuracion according to the edge's state.
 */
package business;

import java.awt.Graphics;
import java.awt.Point;
import java.math.BigDecimal;

public class Arista {
    private int id;
    private Vertice verticeOrigen, verticeDestino;
    /**
     * solucionadora always starts false and, once set, takes precedence over seleccionada in
     * dibujarArista.
     */
    private boolean seleccionada, solucionadora;

    public Arista(Vertice origen, Vertice destino, int i, boolean sel) {
        verticeOrigen = origen;
        verticeDestino = destino;
        id = i;
        seleccionada = sel;
        solucionadora = false;
    }

    /**
     * This method calculates the distance between the current Arista and a point provided.
     * The result is a BigDecimal.
     *
     * @param p
     * @return BigDecimal (several double) the distance between the Arista and the point provided
     */
    public BigDecimal obtenerDistanciaAPunto(Point p) {
        Integer origenX = verticeOrigen.getPunto().x;
        Integer origenY = verticeOrigen.getPunto().y;
        Integer destinoX = verticeDestino.getPunto().x;
        Integer destinoY = verticeDestino.getPunto().y;
        // Writes the line through both endpoints as A*x + B*y + C = 0 and returns |A*px + B*py +
        // C| / sqrt(A² + B²). That is the distance to the infinite line, so points beyond either
        // endpoint along it also come out near; e.g. endpoints (0,0) and (10,0) give A=0, B=-10,
        // C=0, and point (5,2) gives 20/10 = 2.
        Integer A = destinoY - origenY;
        Integer B = origenX - destinoX;
        Integer C = -(A * origenX + B * origenY);

        return BigDecimal.valueOf(Math.abs(A * p.x + B * p.y + C) / Math.sqrt(Math.pow(A, 2) + Math.pow(B, 2)));

    }
    
    public void dibujarArista(Graphics g){
        if(solucionadora)
            g.setColor(Configuracion.getColorAristaSolucion());
        else if(seleccionada)
            g.setColor(Configuracion.getColorAristaSeleccionada());
        else g.setColor(Configuracion.getColorArista());
        
        g.drawLine(verticeOrigen.getPunto().x, verticeOrigen.getPunto().y, verticeDestino.getPunto().x, verticeDestino.getPunto().y);
    }

    
    public Vertice getVerticeOrigen() {
        return verticeOrigen;
    }

    public Vertice getVerticeDestino() {
        return verticeDestino;
    }

    public int getId() {
        return id;
    }

    public boolean isSeleccionada() {
        return seleccionada;
    }

    public void setSeleccionada(boolean seleccionada) {
        this.seleccionada = seleccionada;
    }

    public void setSolucionadora(boolean solucionadora) {
        this.solucionadora = solucionadora;
    }
    
    
}
