package actions;

import business.Configuracion;
import business.Grafo;
import business.Resultados;
import business.Vertice;

import core.ModalConfirmacion;
import core.PanelEdicion;
import core.PanelInfo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

import utils.Constantes;
import utils.Fuentes;
import utils.Utilidades;

/**
 * Contiene la acción del menú contextual para el panel de edición: mover y borrar vértices y aristas seleccionadas.
 */ 
public class ContextualAction implements ActionListener {
  /** apache log4j */
  private static Logger logger = Logger.getLogger(ContextualAction.class);
  /**
   * Panel de edición del programa alojado en la parte izquierda de la ventana principal.
   */
  private static PanelEdicion panelEdicion;
  /**
   * Panel informativo del programa alojado en la parte derecha de la ventana principal.
   */
  private static PanelInfo panelInfo;
  /** Vértice que había sido pulsado con el ratón instantes antes de seleccionar la opción de mover elementos. */
  private static Vertice verticePulsado;
  /**
   * Constructor de ContextualAction.
   * @param pEdicion Panel de edición del programa alojado en la parte izquierda de la ventana principal.
   * @param pInfo Panel informativo del programa alojado en la parte derecha de la ventana principal.
   */
  public ContextualAction(PanelEdicion pEdicion,PanelInfo pInfo) {
    // These fields are static, so each new instance replaces the panels that the static borrar()
    // and every ModalMover use.
    panelEdicion = pEdicion;
    panelInfo = pInfo;
  }
  /**
   * Función principal de la clase. En función del nombre de la opción pulsada se lanzará el modal para mover
   * o se borrarán los elementos seleccionados (previa confirmación si está configurada).
   */
  public void actionPerformed(ActionEvent e) {    
    // Nothing happens unless at least one vertex or edge is selected; empty or null selections are
    // both ignored.
    if(!Utilidades.esVaciaONula(panelEdicion.getGrafo().getVerticesSeleccionados())||
        !Utilidades.esVaciaONula(panelEdicion.getGrafo().getAristasSeleccionadas())){
      // A source other than a JMenuItem gets the name "", so neither option matches and no
      // equals() is called on a null name.
      JMenuItem m=new JMenuItem();
      if(e.getSource() instanceof JMenuItem) m=(JMenuItem)e.getSource();
      else m.setName("");
      if(m.getName().equals("Borrar")){
    	if(Configuracion.isPanelesConfirmacion()){
		      // In this branch only the confirmation modal is opened; borrar() is not called here.
		      ModalConfirmacion modal = new ModalConfirmacion(panelEdicion.getMensajes(), Constantes.PREGUNTA, 
		          "ConfirmacionBorrarElementos", this.getClass().getSimpleName());
		      modal.setVisible(true);    		  
    	} else borrar();
      }
      else if(m.getName().equals("Mover")){ 
        ModalMover modal = new ModalMover();
        modal.setVisible(true);    
      }
    }    
  }
  /**
   * Borra todos los elementos seleccionados.
   */
  public static void borrar(){
    // Results matrix is reset before the graph changes, so results computed for the old graph are
    // not kept.
    Resultados.setMatriz(null);
    Grafo grafo=panelEdicion.getGrafo(); 
    grafo.borrarAristas(panelEdicion.getGrafo().getAristasSeleccionadas());    
    grafo.borrarVertices(panelEdicion.getGrafo().getVerticesSeleccionados());
    // The selections are replaced with new empty collections, which is why the selected counters
    // below are set to 0.
    grafo.setAristasSeleccionadas(new HashSet<>());
    grafo.setVerticesSeleccionados(new ArrayList<Vertice>());
    panelEdicion.repaint();
    panelInfo.mostrarNumeroAristas(grafo.getAristas().size());
    panelInfo.mostrarNumeroAristasSeleccionadas(0);
    panelInfo.mostrarNumeroVertices(grafo.getVertices().size());
    panelInfo.mostrarNumeroVerticesSeleccionados(0);
    panelInfo.repaint();
  }
  
  /**
   * Permite asignar el vértice que fue pulsado con el ratón instantes antes de seleccionar la opción de mover elementos.
   * @param verticePulsado Vertice que fue pulsado con el ratón instantes antes de seleccionar la opción mover elementos
   */
  public static void setVerticePulsado(Vertice verticePulsado) {
    // mover() reads this value, so it has to be set before the move dialog is accepted.
    ContextualAction.verticePulsado = verticePulsado;
  }

  
  /**
   * Modal alojado en el panel de edición que se lanza para mover los vértices seleccionados de lugar.
   */
  private class ModalMover extends JDialog{
    private static final long serialVersionUID = -4987250765334195871L;
    private JTextField x;private JTextField y;
    private JLabel info=new JLabel();private JLabel introX;private JLabel introY;
    private JLabel validacion;
    private JButton botonAceptar; private JButton botonCancelar;
    private ResourceBundle mensajes;
    
    private ModalMover() {
      this.x=new JTextField("");this.y=new JTextField("");
      this.introX=new JLabel();this.introY=new JLabel();
      this.validacion=new JLabel();
      this.botonAceptar=new JButton();this.botonCancelar=new JButton();
      
      this.mensajes=panelEdicion.getMensajes();
      try{
        // Each bundle text is turned back into its ISO-8859-1 bytes and read as UTF-8, so a
        // properties file saved in UTF-8 shows its accented characters correctly.
        this.setTitle(new String(this.mensajes.getString("EditNodo").getBytes("ISO-8859-1"),"UTF-8"));
        this.info.setText(new String(this.mensajes.getString("SelCoor").getBytes("ISO-8859-1"),"UTF-8"));
        this.introX.setText(new String(this.mensajes.getString("CoorX").getBytes("ISO-8859-1"),"UTF-8"));
        this.introY.setText(new String(this.mensajes.getString("CoorY").getBytes("ISO-8859-1"),"UTF-8"));
        this.botonAceptar.setText(new String(this.mensajes.getString("Aceptar").getBytes("ISO-8859-1"),"UTF-8"));
        this.botonCancelar.setText(new String(this.mensajes.getString("Cancelar").getBytes("ISO-8859-1"),"UTF-8"));
      }catch (UnsupportedEncodingException e) {e.printStackTrace();}
      
      JPanel arriba=new JPanel();
      JPanel medio1=new JPanel();
      JPanel medio2=new JPanel();
      JPanel abajo=new JPanel();
      
      // Chinese locales use a different set of fonts for the labels and the error text.
      if(!mensajes.getLocale().getLanguage().equals("zh")){
        this.info.setFont(Fuentes.Fuente2); this.introX.setFont(Fuentes.Fuente2);this.introY.setFont(Fuentes.Fuente2);this.validacion.setFont(Fuentes.Fuente4);        
      }else{
        this.info.setFont(Fuentes.Fuente0); this.introX.setFont(Fuentes.Fuente0);this.introY.setFont(Fuentes.Fuente0);this.validacion.setFont(Fuentes.Fuente5);
      }
      
      arriba.setBounds(18, 10, 230, 25);                
      arriba.add(this.info);     
      getContentPane().add(arriba);
      this.introX.setBounds(55,30, 30, 20); this.x.setBounds(90, 30, 40, 20); 
      this.introY.setBounds(195,30, 30, 20); this.y.setBounds(230, 30, 40, 20);
      medio1.setBounds(17, 30, 380, 50);
      medio1.setLayout(null);
      medio1.add(this.introX);medio1.add(this.x);                 
      medio1.add(this.introY);medio1.add(this.y);      
      getContentPane().add(medio1);  
      
      this.validacion.setForeground(new Color(255,0,0));
      this.validacion.setVisible(false);
      // medio2 starts at y=15, so the error label sits at y=85 in the dialog.
      this.validacion.setBounds(0, 70, 400, 25);
      this.validacion.setHorizontalAlignment(SwingConstants.CENTER);
      medio2.setLayout(null);
      medio2.setBounds(0,15, 400, 100);
      medio2.add(this.validacion);
      getContentPane().add(medio2);
      
      this.botonAceptar.setName("Aceptar");      
      this.botonCancelar.setName("Cancelar");      
      this.botonAceptar.setPreferredSize(new Dimension(85,28));      
      this.botonCancelar.setPreferredSize(new Dimension(85,28));      
      abajo.setBounds(0, 120, 400, 40);
      abajo.add(this.botonAceptar);abajo.add(this.botonCancelar);
      getContentPane().add(abajo);             
           
      setSize(400, 200);  
      setResizable(false);  
      Toolkit kit=Toolkit.getDefaultToolkit();
      Dimension dim=kit.getScreenSize();
      // This centers the dialog; on a 1920x1080 screen a 400x200 dialog goes to (760, 440).
      setLocation(dim.width/2-this.getWidth()/2,dim.height/2-this.getHeight()/2);
      // A null layout is needed for the setBounds calls above to take effect.
      getContentPane().setLayout(null);
      getContentPane().setBackground(new Color(189,250,107));      
            
      // Buttons are told apart by the names set above, and pressing Enter in either text field
      // acts as Aceptar.
      ActionListener acept=new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          Object obj=e.getSource();
          if(obj instanceof JButton){
            if(((JButton)obj).getName().equals("Aceptar"))aceptar();
            else if(((JButton)obj).getName().equals("Cancelar"))cancelar();
          }else if(obj instanceof JTextField) aceptar();          
        }
      }; 
      this.x.addActionListener(acept);
      this.y.addActionListener(acept);
      this.botonAceptar.addActionListener(acept);
      this.botonCancelar.addActionListener(acept);
    }
 
    /**
     * Valida las coordenadas introducidas y mueve los vértices seleccionados; si no es posible muestra el error correspondiente.
     */
    public void aceptar(){
      try{
        // Empty or non-numeric text throws here. Any Throwable, including one from mover(), shows
        // validacion2.
        Integer px=new Integer(this.x.getText());
        Integer py=new Integer(this.y.getText());
        // Both limits are inclusive: 0..PANEL_ANCHO and 0..PANEL_ALTO.
        if(px.compareTo(0)>=0 && py.compareTo(0)>=0 && px.compareTo(Constantes.PANEL_ANCHO)<=0 && py.compareTo(Constantes.PANEL_ALTO)<=0){
          // The dialog only closes when the move succeeds.
          if(mover(px,py))cancelar();
          else this.mostrarValidacion("validacion6");          
        }else this.mostrarValidacion("validacion3");        
      }catch(Throwable exc){this.mostrarValidacion("validacion2");}
    }
    
    public void cancelar(){
      setVisible(false);
      dispose();
    }    
    
    /**
     * Mueve la posición de todos los vértices seleccionados haciendo que el vértice pulsado quede situado en el punto indicado por el usuario. 
     * Si el movimiento no es posible habrá que deshacer dicho movimiento con el objeto @see verticesCambiados.
     * @param px Coordenada X a la que se desean mover los vértices seleccionados.
     * @param py Coordenada Y a la que se desean mover los vértices seleccionados.
     * @return TRUE significado de que se han movido satisfactoriamente los vértices seleccionados. FALSE no ha sido posible realizar el movimiento 
     * lo que significa que algunos vértices se encuentran fuera del panel de edición.
     */
    public boolean mover(Integer px, Integer py){
      ArrayList<Vertice> verticesSeleccionados = panelEdicion.getGrafo().getVerticesSeleccionados();
      HashMap<Integer,Point> verticesCambiados=new HashMap<Integer,Point>();
      
      for (Vertice v:verticesSeleccionados){
        // The pressed vertex is skipped here and moved last, so a failed move never touches it.
        // Its target was already checked in aceptar().
        if(!v.getId().equals(verticePulsado.getId())){
          // Offsets to the pressed vertex are kept: with the pressed vertex at (100,50), another
          // at (130,40) and target (200,200), the other goes to (230,190).
          Integer XNuevo=px+v.getPunto().x-verticePulsado.getPunto().x;
          Integer YNuevo=py+v.getPunto().y-verticePulsado.getPunto().y;
          if(XNuevo>=0 && XNuevo<=Constantes.PANEL_ANCHO && YNuevo>=0 && YNuevo<=Constantes.PANEL_ALTO){
            // The old Point is stored by id before it is replaced so that it can be restored.
            verticesCambiados.put(v.getId(),v.getPunto());
            v.setPunto(new Point(XNuevo,YNuevo));            
          }else{
            // One vertex out of bounds undoes every vertex moved so far, leaving the selection as
            // it was.
            Set<Integer> claves = verticesCambiados.keySet();
            for(Integer i:claves){                
              for(Vertice j:verticesSeleccionados){                
                if(j.getId().equals(i)) {
                  j.setPunto(verticesCambiados.get(i));
                }
              }
            }
            return false;
          }
        }
      }
      // This is reached only if every other selected vertex fit inside the panel.
      verticePulsado.setPunto(new Point(px,py));
      panelEdicion.repaint();
      logger.info("Los vértices seleccionados han sido movidos");
      return true;
    }    
    
    /**
     * Muestra el texto que se recibe por parámetro en el mensaje de error situado en la parte inferior del modal.
     * @param texto Mensaje que se mostrará en el label de error.
     */
    public void mostrarValidacion(String texto){
      this.validacion.setVisible(true);
      try{
        this.validacion.setText(new String(this.mensajes.getString(texto).getBytes("ISO-8859-1"),"UTF-8"));
      }catch(UnsupportedEncodingException e) {e.printStackTrace();}
    }
  }
}
