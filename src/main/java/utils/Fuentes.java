/*
 * Shared fonts for the interface: those given a null family use the platform default font, and the
 * rest request Verdana, bold or plain, at 10 to 16 points.
 */
package utils;

import java.awt.Font;

/**
 * Clase Fuentes del proyecto Grafos
 */
public class Fuentes {
	//VARIABLES DE LA CLASE
	//Fuentes generales.
	public static final Font Fuente0 = new Font(null, Font.BOLD, 12);
	public static final Font Fuente1 = new Font("Verdana", Font.PLAIN, 12);
	public static final Font Fuente2 = new Font("Verdana", Font.BOLD, 12);
	public static final Font Fuente3 = new Font("Verdana", Font.BOLD, 13);
	public static final Font Fuente4 = new Font("Verdana", Font.BOLD, 16);
	public static final Font Fuente5 = new Font(null, Font.BOLD, 16);
	public static final Font Fuente6 = new Font("Verdana", Font.BOLD, 10);
}
