package core;

import business.Configuracion;

import com.birosoft.liquid.LiquidLookAndFeel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import utils.Fuentes;
import utils.RutasIconos;

/**
 * Panel de informaci&oacute;n entre la parte inferior de las acciones
 * del men&uacute;.
 * 
 */
public class PanelInfo extends JPanel {

	private static final long serialVersionUID = -8215443094269391128L;
	private ResourceBundle mensajes;

	/**
	 * Last point passed to setPoint; starts at (0,0) but is not displayed until setPoint is
	 * called.
	 */
	private Point p;
	// Contenedor de la posci&oacute;n del rat&oacute;n
	private JLabel separador7;
	private JLabel ratonIcono;
	private JPanel panelRaton;
	private JLabel xText;
	private JLabel yText;
	// Contenedor del n&uacute;mero de v&eacute;rtices y aristas
	private JPanel panelVertices, panelAristas;
	private JLabel verticesIcono, verticesNumero;
	private JLabel verticeSeleccionadoIcono, verticesSeleccionadosNumero;
	private JLabel aristasIcono, aristasNumero;
	private JLabel aristaSeleccionadaIcono, aristaSeleccionadaNumero;
	// Modos de trabajo
	private JPanel panelModos;
	private JLabel modoEscritura;
	private JLabel modoLectura;
	
	
	public PanelInfo(){
    	try {
            // This sets the look and feel for the whole application, not just this panel, and only
            // components created after this call pick it up. If it fails, the stack trace is
            // printed and the previous look and feel stays.
            UIManager.setLookAndFeel("com.birosoft.liquid.LiquidLookAndFeel");
            LiquidLookAndFeel.setLiquidDecorations(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
     
		
		p = new Point(0,0);

		// Instancia componentes
		separador7 = new JLabel();
		ratonIcono = new JLabel();
		panelVertices = new JPanel();
		panelAristas = new JPanel();
		panelRaton = new JPanel();
		xText = new JLabel();
		yText = new JLabel();
		panelModos = new JPanel();
		modoEscritura = new JLabel();
		modoLectura = new JLabel();
		//Número de vértices y aristas
		verticesNumero = new JLabel("0");
		verticesSeleccionadosNumero = new JLabel();
		aristasNumero = new JLabel("0"); 
		aristaSeleccionadaNumero = new JLabel();
		verticesIcono = new JLabel();
		verticeSeleccionadoIcono = new JLabel();
		aristasIcono = new JLabel();
		aristaSeleccionadaIcono = new JLabel();

		// Propiedades
		setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		setPreferredSize(new Dimension(100, 100));

		// Separador 
		JToolBar.Separator s1 = new JToolBar.Separator();
		s1.setSeparatorSize(new Dimension(1, 20));
		// JPanel lays out with FlowLayout by default, so the order of add() calls is the
		// left-to-right order on screen.
		add(s1);
		
		// "RATÓN"					
		// Agrupa las posiciones x e y del ratón
		JPanel grupo7 = new JPanel();
		
		
		// Infomaci&oacute;n para la posici&oacute;n del &uacute;ltimo clic del rat&oacute;n
		ratonIcono.setIcon(new ImageIcon(this.getClass().getClassLoader().getResource(RutasIconos.Raton)));
		panelRaton.add(ratonIcono);
		xText.setHorizontalAlignment(SwingConstants.CENTER);
		xText.setFont(Fuentes.Fuente3);
		xText.setPreferredSize(new Dimension(38,20));
		yText.setHorizontalAlignment(SwingConstants.CENTER);
		yText.setFont(Fuentes.Fuente3);
		yText.setPreferredSize(new Dimension(38,20));
		grupo7.setPreferredSize(new Dimension(100, 100));

		// A&ntilde;ade las componentes
		grupo7.add(xText);
		grupo7.add(separador7);
		grupo7.add(yText);

		panelRaton.setPreferredSize(new Dimension(100, 100));
		panelRaton.add(grupo7);
		add(panelRaton);
			
		// Separador 
		JToolBar.Separator s2 = new JToolBar.Separator();
		s2.setSeparatorSize(new Dimension(1, 50));
		add(s2);
		
		// "V&Eacute;RTICES Y ARISTAS"	
		// Informaci&oacute;n sobre el n&uacute;mero de v&eacute;rtices y nodos
		JLabel separador1 = new JLabel(" : ");
		JLabel separador2 = new JLabel(" : ");
		JLabel separador3 = new JLabel(" : ");
		JLabel separador4 = new JLabel(" : ");

		// V&eacute;rtices
		JPanel grupo1 = new JPanel();
		JPanel grupo2 = new JPanel();
		JPanel grupo3 = new JPanel();
		JPanel grupo4 = new JPanel();

		// The icon is a transparent placeholder; the vertex and edge colour samples are painted by
		// paintComponent instead.
		verticesIcono.setIcon(new ImageIcon(this.getClass().getClassLoader().getResource(RutasIconos.Transparente)));
		grupo1.add(verticesIcono);
		grupo1.add(separador1);

		verticesNumero.setFont(Fuentes.Fuente3);
		verticesNumero.setPreferredSize(new Dimension(55,28));
		grupo1.add(verticesNumero);

		panelVertices.add(grupo1);

		verticeSeleccionadoIcono.setIcon(new ImageIcon(this.getClass().getClassLoader().getResource(RutasIconos.Transparente)));
		grupo2.add(verticeSeleccionadoIcono);
		grupo2.add(separador2);
			
		verticesSeleccionadosNumero.setFont(Fuentes.Fuente3);
		verticesSeleccionadosNumero.setPreferredSize(new Dimension(55,28));
		grupo2.add(verticesSeleccionadosNumero);

		panelVertices.add(grupo2);
		panelVertices.setPreferredSize(new Dimension(100, 100));
		add(panelVertices);

		// Aristas
		aristasIcono.setIcon(new ImageIcon(this.getClass().getClassLoader().getResource(RutasIconos.Transparente)));
		grupo3.add(aristasIcono);
		grupo3.add(separador3);

		aristasNumero.setFont(Fuentes.Fuente3);
		aristasNumero.setPreferredSize(new Dimension(55,28));
		grupo3.add(aristasNumero);

		panelAristas.add(grupo3);

		aristaSeleccionadaIcono.setIcon(new ImageIcon(this.getClass().getClassLoader().getResource(RutasIconos.Transparente)));
		grupo4.add(aristaSeleccionadaIcono);
		grupo4.add(separador4);

		aristaSeleccionadaNumero.setFont(Fuentes.Fuente3);
		aristaSeleccionadaNumero.setPreferredSize(new Dimension(55,28));
		grupo4.add(aristaSeleccionadaNumero);

		panelAristas.add(grupo4);
		panelAristas.setPreferredSize(new Dimension(100, 100));
		add(panelAristas);
		
		// Separador 
		JToolBar.Separator s3 = new JToolBar.Separator();
		s3.setSeparatorSize(new Dimension(1, 100));
		add(s3);
			

		// "MODOS"
		//----------------------------------
		// Agrupa el panel Modos
		JPanel grupo6 = new JPanel();
		JLabel separador6 = new JLabel(" ");

		modoEscritura.setIcon(new ImageIcon(this.getClass().getClassLoader().getResource(RutasIconos.ModoEscritura)));
		// The panel starts in write mode: exactly one of the two mode icons is enabled at a time.
		modoEscritura.setEnabled(true);
		grupo6.add(modoEscritura);

		separador6.setPreferredSize(new Dimension(25,25));
		grupo6.add(separador6);

		modoLectura.setIcon(new ImageIcon(this.getClass().getClassLoader().getResource(RutasIconos.ModoLectura)));
		modoLectura.setEnabled(false);
		grupo6.add(modoLectura);
		
		panelModos.add(grupo6);
		panelModos.setPreferredSize(new Dimension(100, 100));
		
		this.add(panelModos);
		
		// Color del panel de informaci&oacute;n
		setBackground(new Color(172,213,215));
	}
		
		// Funciones
		
		/**
		 * Muestra el n&uacute;mero de v&eacute;rtices
		 * @param numero Int n&uacute;mero de v&eacute;rtices
		 */
		public void mostrarNumeroVertices(int numero) {					
			// The int is shown as plain decimal text; negative values are not filtered.
			verticesNumero.setText(numero+"");
		}
		/**
		 * Muestra el n&uacute;mero de v&eacute;rtices seleccionados
		 * @param numero Int n&uacute;mero de v&eacute;rtices seleccionados
		 */
		public void mostrarNumeroVerticesSeleccionados(int numero) {
			verticesSeleccionadosNumero.setText(numero+"");
		}
		/**
		 * Muestra el n&uacute;mero de aristas
		 * @param numero Int n&uacute;mero de aristas
		 */
		public void mostrarNumeroAristas(int numero) {
			aristasNumero.setText(numero+"");
		}
		/**
		 * Muestra el n&uacute;mero de aristas seleccionados
		 * @param numero Int n&uacute;mero de aristas seleccionadas
		 */
		public void mostrarNumeroAristasSeleccionadas(int numero) {
			aristaSeleccionadaNumero.setText(numero+"");
		}
		
		/**
		 * Muestra que modo est&aacute; activado
		 * @param lectura Boolean activar modo lectura
		 */
		public void activarModoLectura(Boolean lectura) {
			modoLectura.setEnabled(lectura);
			modoEscritura.setEnabled(!lectura);
		}
		
		/**
		 * Repintado del componente "PanelInfo"
		 * @param g Graphics representa el contexto de renderizaci&oacute;n
		 */
		@Override
	    public void paintComponent(Graphics g) {
	        super.paintComponent(g);
	        
	        xText.repaint();
	        yText.repaint();
	        verticesNumero.repaint();
	        verticesSeleccionadosNumero.repaint();	        
	        aristasNumero.repaint();
	        aristaSeleccionadaNumero.repaint();
	        
	        /*	Pinta el color utilizado para el grafo (v&eacute;rtices, aristas y aristas seleccionadas)	*/       
	        Graphics2D g2D = (Graphics2D)g;
	        
	        // V&eacute;rtices					    
		    g2D.setColor(Configuracion.getColorVertice());		    
		    g2D.fillOval(3,204,20,20);
		    
		    g2D.setColor(Configuracion.getColorVerticeSeleccionado());		    
		    g2D.fillOval(3,247,20,20);			    

		    // Aristas
		    g2D.setStroke(new BasicStroke(4));
		    g2D.setColor(Configuracion.getColorArista());
		    g2D.drawLine(25,307,5,327);
		    
		    g2D.setColor(Configuracion.getColorAristaSeleccionada());		    
		    g2D.drawLine(25,350,5,370);		
		}

		/**
		 * Internacionalizaci&oacute;n
		 * @param m ResourceBundle
		 */
	    @SuppressWarnings("deprecation")
		public void setMensajes(ResourceBundle m) {        
	        mensajes = m;
	        try {
				// Property bundles read as ISO-8859-1 turn each byte of a UTF-8 file into one
				// char. Taking those bytes back and decoding them as UTF-8 restores accented text.
				// Every Java platform must support both charsets.
				ratonIcono.setToolTipText(new String (mensajes.getString("posicionRaton").getBytes("ISO-8859-1"), "UTF-8"));
				
				// The selected-count labels are created with no text, so the first call to this
				// method shows them as "0". The text "NoSeleccionado" is also reset to "0".
				if(verticesSeleccionadosNumero.getText()=="" || verticesSeleccionadosNumero.getText().equals("NoSeleccionado")){
					verticesSeleccionadosNumero.setText("0");
		        }
				
				if(aristaSeleccionadaNumero.getText()=="" || aristaSeleccionadaNumero.getText().equals("NoSeleccionado")){
					aristaSeleccionadaNumero.setText("0");
		        }
				
				verticesIcono.setToolTipText(new String (mensajes.getString("NumVertices").getBytes("ISO-8859-1"), "UTF-8"));
				aristasIcono.setToolTipText(new String (mensajes.getString("NumAris").getBytes("ISO-8859-1"), "UTF-8"));
				verticeSeleccionadoIcono.setToolTipText(new String (mensajes.getString("SelNodo").getBytes("ISO-8859-1"), "UTF-8"));
				aristaSeleccionadaIcono.setToolTipText(new String (mensajes.getString("SelAris").getBytes("ISO-8859-1"), "UTF-8"));
				modoEscritura.setToolTipText(new String (mensajes.getString("modoEscritura").getBytes("ISO-8859-1"), "UTF-8"));
				modoLectura.setToolTipText(new String (mensajes.getString("modoLectura").getBytes("ISO-8859-1"), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
	    }	         	    
		
	    public JLabel getModoEscritura() {
			return modoEscritura;
		}
	    
		/**
		 * Muestra en las casillas xText y yText el valor correspondiente de la posici&oacute;n del 
		 * rat&oacute;n.
		 * @param punto Point de posici&oacute;n del clic del rat&oacute;n.
		 */
		public void setPoint(Point punto) {
			p = punto;
			separador7.setText(" , ");
			xText.setText(p.x+"");
			yText.setText(p.y+"");		
		}
}
