/*
 * Sustituto (stand-in) del aspecto Liquid de Birosoft, que ningún repositorio
 * alcanzable sirve. No es el original: es el aspecto Metal de Java con el nombre
 * de clase que instala PanelInfo y el método estático que éste llama. Como las
 * pantallas del programa esperan, sus fuentes son normales (no negrita) y los
 * paneles son transparentes: sólo pintan el fondo que el programa les da.
 */
package com.birosoft.liquid;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicPanelUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class LiquidLookAndFeel extends MetalLookAndFeel {

    private static final long serialVersionUID = 1L;

    /**
     * En el original decora las ventanas con el aspecto Liquid; este sustituto
     * deja la decoración del sistema.
     */
    public static void setLiquidDecorations(boolean decoraciones) {
    }

    /** Fuentes normales: Metal las lee al construir sus valores. */
    public UIDefaults getDefaults() {
        UIManager.put("swing.boldMetal", Boolean.FALSE);
        return super.getDefaults();
    }

    protected void initClassDefaults(UIDefaults table) {
        super.initClassDefaults(table);
        table.put("PanelUI", LiquidPanelUI.class.getName());
    }

    /** Panel transparente que sólo pinta un fondo puesto por el programa. */
    public static class LiquidPanelUI extends BasicPanelUI {

        public static ComponentUI createUI(JComponent c) {
            return new LiquidPanelUI();
        }

        protected void installDefaults(JPanel p) {
            super.installDefaults(p);
            LookAndFeel.installProperty(p, "opaque", Boolean.FALSE);
        }

        public void update(Graphics g, JComponent c) {
            if (!(c.getBackground() instanceof UIResource)) {
                g.setColor(c.getBackground());
                g.fillRect(0, 0, c.getWidth(), c.getHeight());
            }
            paint(g, c);
        }
    }
}
