package za;

public class f_2
{
}
