package utils;

/**
 * Clase Constantes del proyecto Grafos
 */
public class Constantes {	
	//VARIABLES DE LA CLASE
	//Constantes generales.
	public static final double PI = Math.PI;
	public static final Integer PIXELES_VERTICES = 12;
	public static final Integer PANEL_ANCHO = 4130;
	public static final Integer PANEL_ALTO = 2200;
	/**
	 * Dijkstra uses this as the "not reached" distance, so any real distance must stay below it.
	 */
	public static final Integer INFINITO = 99999999;	
	//Constantes de mensajes.
	public static final String ERROR = "Error";
	public static final String ADVERTENCIA = "Advertencia";
	public static final String INFORMACION = "Informacion";
	public static final String PREGUNTA = "Pregunta";		
}
