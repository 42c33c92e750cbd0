package mx.com.dorlavio.jamdrivers;

// Lector de hojas XLS; SocWflo02 solo declara el campo
public class JAMLeeXLS {
}
