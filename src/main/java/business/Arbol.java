package business;

import java.awt.Dimension;
import java.awt.Point;

public class Arbol extends Grafo {

    /**
     * Crea un grafo Arbol con un numero de vertices determinado y con un número de hijos máximo establecido.
     * Este grafo se crea estableciendo que vertices tienen que estar colocados en cada nivel en base al número de hijos máximo y
     * realizando la conexion desde cada nodo con n número de nodos de los nodos siguientes. Siendo n la cantidad máxima de hijos
     * @param numeroVertices
     * @param grado
     * @param panel
     */
    public Arbol(int numeroVertices, int grado, Dimension panel) {
        int nivel = 1;
        // finNivel is the index of the last vertex on the current level. On level 1 it equals
        // grado (grado 2 gives indices 1..2).
        double finNivel = Math.pow(grado, nivel) + (nivel - 1) * grado; //El final del nivel en coordenadas simples
        int width = panel.width;
        int distancia = 30;
        int xRaiz = 500;
        int altura = calcularAlturaArbol(numeroVertices, grado);

        // Half the width of the deepest level at 30 px per slot (grado 2, altura 3: 8*30/2 = 120).
        // If the left edge would come within 30 px of x = 0, the root moves to the panel centre.
        width = (int) Math.pow(grado, altura) * distancia / 2;
        int umbralX = xRaiz - width;
        if (umbralX - 30 < 0) {
            xRaiz = panel.width / 2;
        }
        int yRaiz = 100;
        //Calculamos el ancho que ocuparia el nivel en el canvas
        int wCanvas = ((int) Math.pow(grado, nivel) - 1);
        wCanvas *= distancia;
        wCanvas /= 2;
        // Every level is centred on the root's x, kept here.
        int nXPadre = xRaiz;
        //Creación de los nodos
        Vertice n = new Vertice(new Point(xRaiz, yRaiz), getVerticeId(), false);
        anadirVertice(n);
        yRaiz += 70;
        for (int i = 1; i < numeroVertices; i++) {
            if (i > finNivel) {
                yRaiz += 70;
                nivel++;
                // i is the first index of the new level, so it ends grado^nivel - 1 positions
                // later.
                finNivel = Math.pow(grado, nivel) + (i - 1);
                //Calculamos el ancho que ocuparia el nivel en el canvas
                wCanvas = ((int) Math.pow(grado, nivel) - 1);
                wCanvas *= distancia;
                wCanvas /= 2;
                // grado^nivel slots spaced 30 px apart span (grado^nivel - 1) * 30, half on each
                // side of the root (grado 2, level 2: 3*30/2 = 45).
                xRaiz = nXPadre - wCanvas;
                if (xRaiz <= 0) {//Para asegurarnos de que no se dibuja fuera del canvas
                    xRaiz = 15;
                }
            } else if (i == 1) {
                wCanvas = ((int) Math.pow(grado, nivel) - 1);
                wCanvas *= distancia;
                wCanvas /= 2;
                xRaiz -= wCanvas;
                if (xRaiz <= 0) {//Para asegurarnos de que no se dibuja fuera del canvas
                    xRaiz = 15;
                }
            } else {
                // Multiplying and dividing by the same power leaves distancia, so siblings are
                // always 30 px apart.
                int wNo = (int) Math.pow(grado, nivel);
                wNo *= distancia;
                wNo /= (int) Math.pow(grado, nivel);
                xRaiz += wNo;
            }
            n = new Vertice(new Point(xRaiz, yRaiz), getVerticeId(), false);
            anadirVertice(n);
        }
        //Creación de aristas
        nivel = 0;
        finNivel = calcularVerticesNivel(nivel, grado) + (nivel - 1) * grado;
        for (int i = 0; i < getVertices().size(); i++) {
            if (i > finNivel) {
                nivel++;
                finNivel = calcularVerticesNivel(nivel, grado) + (i - 1);
            }
            Vertice nO = getVertices().get(i);
            //Indice del primer hijo del vertice actual
            int nx = calcularVerticesNivel(nivel + 1, grado) + grado * (i - calcularVerticesNivel(nivel, grado));
            for (int j = 0; j < grado; j++) {
                // Children are assigned in index order, so once the last vertex is used no later
                // vertex has children, and the constructor ends.
                if (nx == getVertices().size()) {
                    return;
                }
                Vertice nF = getVertices().get(nx);
                Arista a = new Arista(nO, nF, getAristaId(), false);
                anadirArista(a);
                nx++;
            }
        }
    }

    /**
     * Returns 1 + grado + ... + grado^nivel (grado 2, nivel 2 gives 7).
     */
    public int calcularVerticesNivel(int nivel, int grado) {
        //Calcula la cantidad de nodos acumulados hasta un nivel especificado
        int res = 0;
        for (int i = 0; i <= nivel; i++) {
            res += (int) Math.pow(grado, i);
        }
        return res;
    }

    /**
     * Returns the smallest height, at least 1, whose perfect tree holds numeroVertices (grado 2,
     * 10 vertices gives 3). With grado 0 and more than one vertex the loop never ends.
     */
    public int calcularAlturaArbol(int numeroVertices, int grado) {
        //Para simplificar los calculos se crean arboles perfectos.
        //Entonces la altura se calcula acumulando todos nodos necesarios para crear la cantidad de nodos pedida
        //y la altura es el indice en el que esto ocurre
        int i = 1;
        boolean acaba = false;
        while (!acaba) {
            if (calcularVerticesNivel(i, grado) < numeroVertices) {
                i++;
            } else {
                acaba = true;
            }
        }
        return i;
    }
}
