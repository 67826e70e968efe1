package anta.u11b9

class u3f63(val placeholder: Int)
