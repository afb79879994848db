/*
 * Constants holding the relative paths of PNG icon images, all inside an img folder and each named
 * after the file it points to. The fields are static final strings, so each path is fixed and
 * shared, and renaming or moving an image file means updating its string here.
 */
package utils;

/**
 * Clase RutasIconos del proyecto Grafos
 */
public class RutasIconos {
	//VARIABLES DE LA CLASE
	//Rutas de los iconos strings
	public static final String tresD = "img/3D.png";
	/**
	 * Apart from tresD, the entries follow the alphabetical order of their file names, which makes
	 * a duplicate or missing icon easy to spot when adding one.
	 */
	public static final String Abrir = "img/Abrir.png";
	public static final String Acerca = "img/Acerca.png";
	public static final String Adelante = "img/Adelante.png";
	/**
	 * Advertencia, Error, Informacion and Pregunta have matching message-type titles in
	 * Constantes, so each kind of message can be paired with its icon by name.
	 */
	public static final String Advertencia = "img/Advertencia.png";
	public static final String Anterior = "img/Anterior.png";
	public static final String Arbol = "img/Arbol.png";
	public static final String Atras = "img/Atras.png";
	public static final String Ayuda = "img/Ayuda.png";
	public static final String Borrar = "img/Borrar.png";
	public static final String CambioMatriz = "img/CambioMatriz.png";
	public static final String Chino = "img/Chino.png";
	public static final String Ciclo = "img/Ciclo.png";
	public static final String Completo = "img/Completo.png";
	public static final String Detalle = "img/Detalle.png";
	public static final String Dijkstra = "img/Dijkstra.png";
	public static final String DimensionGrafo = "img/DimensionGrafo.png";
	public static final String Error = "img/Error.png";
	/**
	 * Both the field name and the path contain a non-ASCII letter, so the source must be compiled
	 * with its real encoding and the image file name must match exactly.
	 */
	public static final String Español = "img/Español.png";
	public static final String Estrella = "img/Estrella.png";
	public static final String Final = "img/Final.png";
	public static final String Gemelos = "img/Gemelos.png";
	public static final String Gnomito = "img/Gnomito.png";
	public static final String Grafo = "img/Grafo.png";
	public static final String Guardar = "img/Guardar.png";
	public static final String Informacion = "img/Informacion.png";
	public static final String Ingles = "img/Ingles.png";
	public static final String Limpiar = "img/Limpiar.png";
	public static final String Matriz = "img/Matriz.png";
	public static final String ModoEscritura = "img/ModoEscritura.png";
	public static final String ModoLectura = "img/ModoLectura.png";
	public static final String Opciones = "img/Opciones.png";
	public static final String Pregunta = "img/Pregunta.png";
	public static final String Principio = "img/Principio.png";
	public static final String Raton = "img/Raton.png";
	public static final String Rueda = "img/Rueda.png";
	public static final String Salir = "img/Salir.png";
	public static final String Siguiente = "img/Siguiente.png";
	public static final String Transparente = "img/Transparente.png";
	public static final String ZoomMas = "img/ZoomMas.png";
	public static final String ZoomMenos = "img/ZoomMenos.png";
}
