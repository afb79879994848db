/*
 * Keeps the vertices and edges of an editable graph together with the current selection, paints
 * them, and finds which vertex or edge lies under a point. Edges enter through anadirArista, which
 * refuses duplicates and adds each end to the other's adjacency list. In tree mode it also checks
 * the distance matrix cached in Resultados and asks Utilidades for cycles. Subclasses such as
 * Ciclo or Rueda build their shapes in the constructor with ids from getVerticeId and getAristaId,
 * adding all vertices before the edges that use them. Deleting a vertex removes its edges first,
 * which also clears the adjacency entries pointing at it.
 */
package business;

import core.ModalAceptar;

import java.awt.Graphics;
import java.awt.Point;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.ResourceBundle;

import utils.Constantes;
import utils.Utilidades;

public class Grafo {
    protected ArrayList<Vertice> vertices = new ArrayList<>();
    protected ArrayList<Arista> aristas = new ArrayList<>();
    /**
     * These mirror each element's own selected flag, and the methods below set both together.
     * Vertices are kept in a list, so seleccionarVertice on an already selected vertex adds it a
     * second time; edges are kept in a set.
     */
    private ArrayList<Vertice> verticesSeleccionados = new ArrayList<>();
    private HashSet<Arista> aristasSeleccionadas = new HashSet<>();
    /**
     * Both counters start at 1; each getVerticeId or getAristaId call hands out the current value
     * and then advances it.
     */
    private int verticeId = 1, aristaId = 1;
    protected ResourceBundle mensajes;

    public void dibujarGrafo(Graphics g) {
        // Edges are painted first so the vertices drawn afterwards cover the line ends.
        for(Arista a : aristas){
            a.dibujarArista(g);
        }
        for(Vertice v : vertices){
            v.dibujarVertice(g);
        }
    }

    public void anadirVertice(Vertice v) {
        vertices.add(v);
    }

    public void anadirArista(Arista a) {
        // The lookup matches ids in either order, so an edge from 5 to 2 counts as a duplicate of
        // one from 2 to 5. A duplicate is not stored and only brings up an information dialog.
        if (obtenerAristaPorVertices(a.getVerticeOrigen().getId(), a.getVerticeDestino().getId()) == null) {
            aristas.add(a);
            a.getVerticeOrigen().getAdyacentes().add(a.getVerticeDestino());
            a.getVerticeDestino().getAdyacentes().add(a.getVerticeOrigen());

            // In tree mode the edge is stored first and the graph is tested with it in place; each
            // failed test removes it again.
            if (Configuracion.isModoArbol()) {
                int[][] matrizDistancias;
                // The matrix is built here only when Resultados holds none, sized to the current
                // vertex count; otherwise the cached one is used as it is.
                if (Resultados.getMatriz() == null) {
                    int numeroVertices = vertices.size();
                    matrizDistancias = new int[numeroVertices][numeroVertices];
                    Utilidades.CalcularMatriz(matrizDistancias, this);
                    Resultados.setMatriz(matrizDistancias);
                } else {
                    matrizDistancias = Resultados.getMatriz();
                }
                try {
                    for (int f = 0; f < matrizDistancias.length; f++) {
                        for (int c = 0; c < matrizDistancias.length; c++) {
                            // Any 0 or -1 between two different vertices jumps to the catch, which
                            // clears the cached matrix so the next call rebuilds it, removes the
                            // edge and shows the error.
                            if ((matrizDistancias[f][c] == 0 || matrizDistancias[f][c] == -1) && f != c) {
                                throw new Exception();
                            }
                        }
                    }
                } catch (Exception exc) {
                    Resultados.setMatriz(null);
                    borrarArista(a);
                    ModalAceptar modal = new ModalAceptar(mensajes, Constantes.ERROR, "NoConexoNoArbol");
                    modal.setVisible(true);
                }
                try {
                    if (Utilidades.existeCiclo(this)) {
                        throw new Exception();
                    }
                } catch (Exception exc2) {
                    borrarArista(a);
                    ModalAceptar modal = new ModalAceptar(mensajes, Constantes.ERROR, "CiclosNoArbol");
                    modal.setVisible(true);
                }
            }
        } else {
            ModalAceptar modal = new ModalAceptar(mensajes, Constantes.INFORMACION, "YaExisteAris");
            modal.setVisible(true);
        }

    }
    
    public int obtenerIndiceVerticePorId(int id){
        int indice = 0;
        for(Vertice v : vertices){
            if (v.getId().equals(id))
                return indice;
            indice++;
        }
        return -1;
    }

    public Vertice obtenerVerticePorId(int id) {
        for (Vertice v : vertices) {
            if (v.getId().equals(id)) {
                return v;
            }
        }
        return null;
    }

    public Vertice obtenerVerticeEnPunto(Point p) {
        for (Vertice v : vertices) {
            // Square hit box of side PIXELES_VERTICES centred on the vertex, borders included;
            // when vertices overlap, the first one in the list wins.
            if (p.x <= v.getPunto().x + Constantes.PIXELES_VERTICES / 2
                    && p.x >= v.getPunto().x - Constantes.PIXELES_VERTICES / 2
                    && p.y <= v.getPunto().y + Constantes.PIXELES_VERTICES / 2
                    && p.y >= v.getPunto().y - Constantes.PIXELES_VERTICES / 2) {
                return v;
            }
        }
        return null;
    }

    public Arista obtenerAristaEnPunto(Point p) {
        for (Arista a : aristas) {
            // Takes the first edge in list order whose line passes within 2 pixels of the point.
            if (a.obtenerDistanciaAPunto(p).compareTo(new BigDecimal(2)) <= 0) {
                return a;
            }
        }
        return null;
    }

    public Arista obtenerAristaPorVertices(int v1, int v2) {
        for (Arista a : aristas) {
            if ((a.getVerticeOrigen().getId() == v1 && a.getVerticeDestino().getId() == v2)
                    || (a.getVerticeOrigen().getId() == v2 && a.getVerticeDestino().getId() == v1)) {
                return a;
            }
        }
        return null;
    }

    public void borrarVertice(Vertice n) {
        // Matching edges are gathered first because borrarArista removes from aristas, and doing
        // that inside the first loop would break its iteration.
        ArrayList<Arista> paraBorrar = new ArrayList<>();
        for (Arista a : aristas) {
            if (a.getVerticeOrigen() == n || a.getVerticeDestino() == n) {
                paraBorrar.add(a);
            }
        }
        for (Arista a : paraBorrar) {
            borrarArista(a);
        }
        vertices.remove(n);
    }

    /**
     * The argument must be a list other than the graph's own vertices, because borrarVertice
     * removes from that field while this loop walks the argument.
     */
    public void borrarVertices(ArrayList<Vertice> vertices){
        for(Vertice v : vertices){
            borrarVertice(v);
        }
    }
    
    public void borrarArista(Arista a) {
        // Each end drops one occurrence of the other from its adjacency list, undoing the two adds
        // made in anadirArista.
        a.getVerticeOrigen().getAdyacentes().remove(a.getVerticeDestino());
        a.getVerticeDestino().getAdyacentes().remove(a.getVerticeOrigen());
        aristas.remove(a);
    }
    
    public void borrarAristas(HashSet<Arista> aristas){
        for(Arista a : aristas){
            borrarArista(a);
        }
    }
    
    public void seleccionarVertice(Vertice v) {
        v.setSeleccionado(true);
        verticesSeleccionados.add(v);
    }

    public void deseleccionarVertice(Vertice v) {
        v.setSeleccionado(false);
        verticesSeleccionados.remove(v);
    }

    public void deseleccionarTodosVertices() {
        for (Vertice v : verticesSeleccionados) {
            v.setSeleccionado(false);
        }
        // Replaces the list instead of clearing it, so a list obtained earlier from
        // getVerticesSeleccionados keeps its old contents.
        verticesSeleccionados = new ArrayList<>();
    }

    public void seleccionarArista(Arista a){
        a.setSeleccionada(true);
        aristasSeleccionadas.add(a);
    }
    
    public void deseleccionarArista(Arista a){
        a.setSeleccionada(false);
        aristasSeleccionadas.remove(a);
    }
    
    public void deseleccionarTodasAristas() {
        for (Arista a : aristasSeleccionadas) {
            a.setSeleccionada(false);
        }
        aristasSeleccionadas = new HashSet<>();
    }
    
    public void invertirSeleccionVertice(Vertice v){
        if(v.isSeleccionado()){
            v.setSeleccionado(false);
            verticesSeleccionados.remove(v);
        } else {
            v.setSeleccionado(true);
            verticesSeleccionados.add(v);
        }
    }

    public ArrayList<Vertice> getVertices() {
        return vertices;
    }

    /**
     * Returns the live list, so edges added to it directly skip the checks and adjacency updates
     * of anadirArista.
     */
    public ArrayList<Arista> getAristas() {
        return aristas;
    }

    public int getVerticeId() {
        return verticeId++;
    }

    public void setVerticeId(int verticeId) {
        this.verticeId = verticeId;
    }

    public int getAristaId() {
        return aristaId++;
    }

    public void setAristaId(int aristaId) {
        this.aristaId = aristaId;
    }

    public ArrayList<Vertice> getVerticesSeleccionados() {
        return verticesSeleccionados;
    }

    public void setVerticesSeleccionados(ArrayList<Vertice> verticesSeleccionados) {
        this.verticesSeleccionados = verticesSeleccionados;
    }

    public HashSet<Arista> getAristasSeleccionadas() {
        return aristasSeleccionadas;
    }

    public void setAristasSeleccionadas(HashSet<Arista> aristasSeleccionadas) {
        this.aristasSeleccionadas = aristasSeleccionadas;
    }

    public ResourceBundle getMensajes() {
        return mensajes;
    }

    public void setMensajes(ResourceBundle mensajes) {
        this.mensajes = mensajes;
    }
    
    
    

}
