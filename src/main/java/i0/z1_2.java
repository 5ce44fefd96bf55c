package i0;

public class z1_2
{
}
