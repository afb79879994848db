/*
 * Sustituto (stand-in) del aspecto Liquid de Birosoft, que ningún repositorio
 * alcanzable sirve. No es el original: es el aspecto Metal de Java con el nombre
 * de clase que instala PanelInfo y el método estático que éste llama.
 */
package com.birosoft.liquid;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class LiquidLookAndFeel extends MetalLookAndFeel {

    private static final long serialVersionUID = 1L;

    /**
     * En el original decora las ventanas con el aspecto Liquid; este sustituto
     * deja la decoración del sistema.
     */
    public static void setLiquidDecorations(boolean decoraciones) {
    }
}
